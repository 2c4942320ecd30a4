/*
 * Turns an edit-dashboard click into a navigation side effect on the shared Orbit container host.
 * The handler asks the interactor for the active course id and posts Navigation.OpenEditDashboard
 * with it, so the edit screen opens for that course.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import org.orbitmvi.orbit.ContainerHost

class DashboardEditDashboardActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor
) {

    fun handle(action: Action.EditDashboard) = containerHost.intent(
        registerIdling = true
    ) {
        when (action) {
            Action.EditDashboard.OnClick -> {
                // With no active course the intent returns early, posting nothing and leaving
                // ViewState untouched.
                val courseId = dashboardInteractor.getActiveCourseId() ?: return@intent

                postSideEffect(Navigation.OpenEditDashboard(courseId))
            }
        }
    }
}
