/*
 * A refresh clears loading when the target course is available and reloads data otherwise.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

internal suspend fun TrainingDietViewModel.handleOnSwipeRefresh() {
    if (this.domainState.isTargetCourseAvailable()) {
        clearLoading()
    } else {
        loadData()
    }
}
