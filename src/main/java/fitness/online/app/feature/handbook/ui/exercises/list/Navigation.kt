/*
 * One-off navigation events the exercise list emits for the screen to route: opening category
 * exercises, exercise details or a filter, or going back.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

sealed interface Navigation : SideEffect {
    class OpenCategoryExercises(
        val categoryId: Long,
        val exerciseId: Long,
        val isFavoriteOnly: Boolean
    ) : Navigation

    class OpenExerciseDetails(val exerciseId: Long, val isEditable: Boolean) : Navigation
    class OpenExercisesFilter(val filterId: String) : Navigation
    data class GoBack(val depth: Int) : Navigation
}
