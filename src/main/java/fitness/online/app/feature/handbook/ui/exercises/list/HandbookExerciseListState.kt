/*
 * Names the two views the list screen switches between, categories or exercises.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

sealed interface HandbookExerciseListState {
    data object ShowingCategories : HandbookExerciseListState
    data object ShowingExercises : HandbookExerciseListState
}
