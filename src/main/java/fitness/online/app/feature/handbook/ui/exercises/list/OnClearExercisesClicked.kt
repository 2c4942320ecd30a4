package fitness.online.app.feature.handbook.ui.exercises.list

/** Очищает черновик выбранных упражнений и перерисовывает список. */
internal fun HandbookExerciseListViewModel.onClearExercisesClicked() {
    exercisesEditDayHelper.pendingExercises.clear()
    // The refresh is queued after the clear, so it sees the emptied draft.
    intent(true) { onEditListChanged(this@onClearExercisesClicked) }
}
