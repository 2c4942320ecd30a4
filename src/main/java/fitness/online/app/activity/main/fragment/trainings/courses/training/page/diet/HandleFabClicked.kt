/*
 * Turns on edit mode for an editable course and then adds a new meal; when the course is locked it
 * does nothing.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

internal suspend fun TrainingDietViewModel.handleFabClicked() {
    if (this.domainState.courseEditable) {
        while (true) {
            val stateFlow = this.domainStateFlow
            val expect = stateFlow.value
            if (stateFlow.compareAndSet(expect, expect.copy(editMode = true))) {
                break
            }
        }
        // This runs only after edit mode has been stored.
        addNewMeal()
    }
}
