/*
 * Pairs a handbook exercise with a flag for its favorite status.
 */
package fitness.online.app.feature.handbook.domain.model

data class HandbookUserExercise(
    val exercise: HandbookExercise,
    val isFavorite: Boolean
)
