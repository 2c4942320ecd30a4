/*
 * Turns on edit mode, but only when no load is running and the course is editable.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

internal suspend fun TrainingDietViewModel.handleEditMenuItemClicked() {
    if (this.domainState.loadingState != LoadingStateType.None || !this.domainState.courseEditable) {
        return
    }
    // Switch to edit mode with a compare-and-set retry loop
    while (true) {
        val stateFlow = this.domainStateFlow
        val expect = stateFlow.value
        // A failed compare-and-set means another update landed first, so the loop rereads the
        // state to keep that update.
        if (stateFlow.compareAndSet(expect, expect.copy(editMode = true))) {
            return
        }
    }
}
