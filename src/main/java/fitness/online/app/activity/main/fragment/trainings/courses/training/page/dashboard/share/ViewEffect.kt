/*
 * One-off view effects; ShowError carries the Throwable to report.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

sealed interface ViewEffect : SideEffect {

    data class ShowError(val error: Throwable) : ViewEffect
}
