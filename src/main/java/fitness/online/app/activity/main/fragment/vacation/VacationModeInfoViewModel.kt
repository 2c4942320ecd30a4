/*
 * Shows whether the user's vacation mode is on and switches it from one button. On creation, the
 * view model keeps `isVacationActive` in step with the repository's vacation stream and asks the
 * repository to refresh. A click reads that flag and the workout timer, starts a background enable
 * or disable, and posts a navigation side effect that closes the screen.
 */
package fitness.online.app.activity.main.fragment.vacation

import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.vacation.data.ActiveUserVacationRepository
import fitness.online.app.activity.main.fragment.vacation.domain.ActiveUserVacationState
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class VacationModeInfoViewModel(
    private val vacationRepository: ActiveUserVacationRepository,
    private val timerFacade: WorkoutSessionTimerFacade
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    override val container = container<ViewState, SideEffect>(
        initialState = ViewState(
            isVacationActive = false
        ),
        onCreate = {
            intent {
                // Collects for as long as the container lives. An error in the stream is only
                // logged, which ends collection and leaves the flag at its last value.
                vacationRepository.observeActiveUserVacation()
                    .catch { e ->
                        Timber.e(e, "Failed to observe active user vacation")
                    }
                    .collectLatest { state ->
                        when (state) {
                            is ActiveUserVacationState.VacationActive -> {
                                reduce { this.state.copy(isVacationActive = true) }
                            }

                            ActiveUserVacationState.VacationDisabled -> {
                                reduce { this.state.copy(isVacationActive = false) }
                            }

                            // An update in progress keeps the previous flag until a final state
                            // arrives.
                            ActiveUserVacationState.VacationUpdating -> {
                                // no update
                            }
                        }
                    }
            }
            intent {
                // This runs in a second intent so the refresh is not held behind the endless
                // collection above. A failure is only logged, and the flag keeps its current
                // value.
                vacationRepository.refreshActiveUserVacation().onFailure { e ->
                    Timber.e(e, "Failed to refresh active user vacation")
                }
            }
        }
    )

    fun dispatchAction(action: Action) = intent {
        when (action) {
            Action.ActionButtonClicked -> {
                // Read from state at click time, so before the first emission this is false and a
                // click takes the enable path.
                val isVacationActive = state.isVacationActive
                val isWorkoutRunning = timerFacade.isRunning()
                postSideEffect(
                    if (isVacationActive) {
                        vacationRepository.disableVacationModeInBackground()
                        Navigation.Close
                    } else {
                        if (!isWorkoutRunning) {
                            // Enable vacation mode if workout is not in progress
                            vacationRepository.enableVacationModeInBackground()
                            Navigation.Close
                        } else {
                            // If workout is in progress, close with a pending action
                            Navigation.CloseWithPendingAction
                        }
                    }
                )
            }
        }
    }
}
