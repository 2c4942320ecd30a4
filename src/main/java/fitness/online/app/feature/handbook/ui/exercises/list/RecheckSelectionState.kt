package fitness.online.app.feature.handbook.ui.exercises.list

internal fun HandbookExerciseListViewModel.onRecheckSelectionState() {
    intent {
        // The key is the hash of the selection, so two different selections with equal hashes
        // would skip a refresh.
        val selectionStateKey = exercisesEditDayHelper
            .selectedExercises
            .hashCode()
            .toString()
        // Refresh the list only when the selection has changed since the last check
        if (this@onRecheckSelectionState.selectionStateKey != selectionStateKey) {
            onEditListChanged(this@onRecheckSelectionState)
            // Stored only after the refresh.
            this@onRecheckSelectionState.selectionStateKey = selectionStateKey
        }
    }
}
