/*
 * User actions for ShareCourseInfoStatsViewModel.dispatchAction; retry is the only one.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info

sealed class Action {
    data object RetryClicked : Action()
}
