/*
 * Recomputes the selection bar from the day-edit helper's selected exercises. Any selection
 * enables the bar with the selected count; an empty selection disables it.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

internal fun HandbookExerciseListViewModel.updateSelectState() {
    intent {
        reduce {
            val selectionHelper = exercisesEditDayHelper
            val enabled = selectionHelper.selectedExercises.isNotEmpty()
            val selectedCount = if (enabled) selectionHelper.selectedExercises.size else 0
            // This is always true inside Enabled, because Enabled is only built with a count above
            // zero; for example, 3 selected gives Enabled(3, true).
            val isActionButtonsEnabled = selectedCount > 0
            state.copy(
                viewSelectState = if (enabled) ViewSelectState.Enabled(
                    selectedCount,
                    isActionButtonsEnabled
                )
                else ViewSelectState.Disabled
            )
        }
    }
}
