/*
 * Closed set of three argument-free user actions, each one a data object singleton, so a `when`
 * over them can be exhaustive.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

sealed class Action {
    data object ShareClicked : Action()
    data object MoreStatisticsClicked : Action()
    data object RetryStatistics : Action()
}
