/*
 * Turns a measurements-button click into Navigation.OpenMeasurements, posted as a side effect on
 * the shared Orbit container host; unlike the edit-dashboard handler it needs no course id or
 * interactor.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import org.orbitmvi.orbit.ContainerHost

class DashboardMeasurementsButtonActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>
) {

    /**
     * registerIdling = true asks Orbit to register this intent for idling tracking while it runs.
     */
    fun handle(action: Action.MeasurementsButton) = containerHost.intent(
        registerIdling = true
    ) {
        when (action) {
            Action.MeasurementsButton.OnClick -> {
                postSideEffect(Navigation.OpenMeasurements)
            }
        }
    }
}
