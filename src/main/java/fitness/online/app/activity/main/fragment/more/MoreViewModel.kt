/*
 * Runs the More screen's state on Orbit MVI. When the container is created, it starts collecting
 * the interactor's domain state and maps each emission through uiMapper into screenContent,
 * toggling isLoading around the work. A second collector watches the active user's guest-profile
 * flag and restarts that domain-state collection when the flag changes. User actions sent to
 * dispatchAction become intents that navigate, post clipboard side effects, or finish the current
 * training before confirming logout or disabling vacation mode. domainStateJob is shared between
 * the two start points, so that the old collection is cancelled before a new one begins.
 */
package fitness.online.app.activity.main.fragment.more

import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.Router
import fitness.online.app.common.navigation.asNavigationCommand
import fitness.online.app.common.navigation.showDialog
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.coroutines.dropFirst
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade.FinishTrainingResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * ViewModel for More Screen logic.
 */
class MoreViewModel(
    val activeUserRepository: ActiveUserRepository,
    val uiMapper: MoreUiMapper,
    private val authLogoutInteractor: AuthLogoutInteractor,
    private val moreInteractor: MoreInteractor,
    private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
    private val router: Router,
    private val resources: ResourcesFacade
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Holds the intent Job of the current domain-state collection so that a restart can cancel it;
     * it is null until the container's creation block runs.
     */
    private var domainStateJob: Job? = null
    /**
     * The initial state is loading with an empty content list; the creation block first launches
     * the guest-flag watcher and then the first domain-state collection.
     */
    override val container: Container<ViewState, SideEffect> = container(ViewState(true, emptyList())) {
        // mapNotNull ignores emissions where the user or its extended details are null, and
        // distinctUntilChanged stops repeated equal flags from restarting anything; for example,
        // false, false, true gives one change to true.
        intent(true) {
            // Restart the domain state observation when the profile flag changes after the first value
            activeUserRepository.observeActiveUser()
                .mapNotNull { user -> user?.extendedDetails?.isGuestProfile }
                .distinctUntilChanged()
                .dropFirst()
                .collectLatest {
                    domainStateJob?.cancel() // Cancel previous collecting
                    domainStateJob = observeDomainState()
                }
        }
        domainStateJob?.cancel() // Cancel previous collecting
        // On first creation domainStateJob is still null, so the cancel above does nothing and
        // this line starts the initial collection.
        domainStateJob = observeDomainState()
    }

    /**
     * Returns the intent's Job so the guest-flag watcher can cancel it; collectLatest drops an
     * unfinished mapping when newer data arrives.
     */
    private fun observeDomainState() = intent(true) {
        moreInteractor.observeDomainState()
            .catch { error ->
                Timber.e(error, "Failed to get More Screen data from flow")
                postSideEffect(SideEffect.ShowError(error))
                reduce { state.copy(isLoading = false) }
            }
            .collectLatest { data ->
                subIntent {
                    // With no active user nothing is built; loading is cleared and the previous
                    // content stays on screen.
                    val activeUser = activeUserRepository.getActiveUser()
                    if (activeUser == null) {
                        reduce { state.copy(isLoading = false) }
                        return@subIntent
                    }

                    reduce { state.copy(isLoading = true) }
                    // A mapper failure only posts ShowError and leaves the previous screenContent
                    // in place; isLoading is cleared below in both cases.
                    coRunCatching {
                        reduce {
                            state.copy(
                                screenContent = uiMapper.buildContentList(
                                    data.isUserGuest, data.isTrainer, data.socialProfile, data.vacationState,
                                    data.user, data.isUserFilled, data.appUpdateState, data.commitHash
                                )
                            )
                        }
                    }.onFailure { error ->
                        Timber.e(error, "Failed to get More Screen data")
                        postSideEffect(SideEffect.ShowError(error))
                    }
                    reduce { state.copy(isLoading = false) }
                }
            }
    }

    fun dispatchAction(action: Action) {
        // Every action is logged before it is handled.
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.OpenProfileClicked -> intent {
                // Nothing happens without an active user; otherwise the profile opens on the
                // photos page.
                val activeUser = activeUserRepository.getActiveUser() ?: return@intent
                val userFragment = UserFragment.newInstance(
                    activeUser.userId.toInt(),
                    UserFragmentPage.PHOTOS
                )
                router.navigate(userFragment.asNavigationCommand())
            }

            is Action.CopyToClipboardClicked -> intent {
                // Posts the UUID as a hex string, and posts nothing when the user or its extended
                // details are missing.
                val uuid = activeUserRepository.getActiveUser()?.extendedDetails?.userUuid
                if (uuid != null) {
                    postSideEffect(SideEffect.CopyToClipboard(uuid.toHexString()))
                }
            }

            is Action.CopyEmailClicked -> intent {
                // The e-mail row copies the address it shows (MoreSecondaryUiMapper's userEmail).
                activeUserRepository.getActiveUser()?.core?.profile?.email?.let { postSideEffect(SideEffect.CopyToClipboard(it)) }
            }

            is Action.ExitClicked -> intent {
                // Only a finished training that returned WorkoutsResultShown leads on to the
                // logout confirmation; an error dialog or a cancellation ends the exit.
                when (val result = workoutSessionTimerFacade.finishCurrentTraining()) {
                    is FinishTrainingResult.WorkoutsResultShown -> {
                        handleWorkoutsResultShown(result)
                    }

                    is FinishTrainingResult.ErrorDialogShown -> Unit
                    is FinishTrainingResult.Cancelled -> Unit
                }
            }

            is Action.FinishCurrentTrainingForVacation -> intent {
                // Vacation mode is disabled only when finishing the training returned
                // WorkoutsResultShown.
                if (workoutSessionTimerFacade.finishCurrentTraining() is FinishTrainingResult.WorkoutsResultShown) {
                    moreInteractor.vacationRepository.disableVacationModeInBackground()
                }
            }
        }
    }

    private suspend fun handleWorkoutsResultShown(
        result: FinishTrainingResult.WorkoutsResultShown
    ) {
        if (result.isWorkoutResutlsShown) {
            // When a results screen was shown, the exit dialog appears only after this 400 ms
            // wait.
            delay(400L)
        }
        // Suspends until the user picks; the arguments are the title, message, positive and
        // negative button texts.
        val output = router.showDialog(
            resources.getString(R.string.exit),
            resources.getString(R.string.exit_question),
            resources.getString(R.string.ok),
            resources.getString(R.string.cancel)
        )
        when (output) {
            is DialogShower.AlertDialogOutput.Ok -> intent {
                reduce { state.copy(isLoading = true) }
                authLogoutInteractor.logout()
                    .onFailure { error ->
                        Timber.i(error, "Error on logout")
                        postSideEffect(SideEffect.ShowError(error))
                    }
                    .onSuccess { postSideEffect(SideEffect.OnLogout) }
                reduce { state.copy(isLoading = false) }
            }

            is DialogShower.AlertDialogOutput.Cancel -> Unit
        }
    }
}
