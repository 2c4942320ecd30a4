/*
 * Links a favorite entry's id to the id of the exercise it marks.
 */
package fitness.online.app.core.domain.model.handbook

data class FavoriteExercise(

    val favoriteExerciseId: Long,

    val exerciseId: Long
)
