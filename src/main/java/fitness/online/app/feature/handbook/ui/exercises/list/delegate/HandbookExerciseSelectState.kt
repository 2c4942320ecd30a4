package fitness.online.app.feature.handbook.ui.exercises.list.delegate

/**
 * DISABLED: the list is not picking exercises for a day, so no checkbox is shown.
 */
enum class HandbookExerciseSelectState {
    SELECTED,
    UNSELECTED,
    DISABLED,
}
