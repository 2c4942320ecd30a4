/*
 * Drives a screen that adds a shared training program from a pending referral deep link. When the
 * container starts it loads the referral info for the link's id into ViewState. View actions
 * arrive through dispatchAction and run as Orbit intents that reduce the state and post side
 * effects for dialogs, errors and navigation. Adding creates a course from the referral, makes it
 * the current course remotely, then consumes the pending deep link, which DeepLinkHandler holds
 * for this screen.
 */
package fitness.online.app.activity.addCourse

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.ReferralRepository
import fitness.online.app.model.api.courses.ReferralVisitKindDto
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.deeplink.DeepLinkHandler
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import retrofit2.HttpException
import timber.log.Timber

class AddCourseFromShareViewModel(
    savedStateHandle: SavedStateHandle,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val activeCourseRepository: ActiveCourseRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val referralRepository: ReferralRepository,
    private val deepLinkHandler: DeepLinkHandler,
    private val globalTimerFacade: WorkoutSessionTimerFacade
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {
        const val VISIT_KIND_ARG = "EXTRA_VISIT_KIND"
    }

    /**
     * Falls back to NEW_USER when the argument is absent and is passed unchanged to course
     * creation.
     */
    private val visitKind = savedStateHandle.get<ReferralVisitKindDto?>(VISIT_KIND_ARG) ?: ReferralVisitKindDto.NEW_USER

    /**
     * The start-up intent runs the same load that RetryClicked repeats.
     */
    override val container: Container<ViewState, SideEffect> = container<ViewState, SideEffect>(ViewState()) {
        intent {
            loadProgramInfo()
        }
    }

    /**
     * Leaving the screen consumes the pending deep link even when no add or confirmed close
     * happened.
     */
    override fun onCleared() {
        deepLinkHandler.consumePendingDeepLink()
    }

    fun dispatchAction(action: Action) {
        when (action) {
            Action.CloseClicked -> intent {
                postSideEffect(ViewEffect.ShowCloseDialog)
            }

            Action.RetryClicked -> intent {
                loadProgramInfo()
            }

            // Cancelling the close dialog changes no state and posts nothing.
            Action.CloseDialogCancelled -> Unit
            Action.CloseDialogConfirmed -> intent {
                deepLinkHandler.consumePendingDeepLink()
                postSideEffect(Navigation.CloseScreen)
            }

            Action.AddProgramClicked -> intent {
                // The flag goes up first; every early return and failure branch sets it back to
                // false, while success leaves it true as the screen navigates away.
                reduce { state.copy(isAddingProgram = true) }

                val referralInfo = state.referralInfo

                if (referralInfo == null) {
                    Timber.i("Missing referral info or link")
                    reduce { state.copy(isAddingProgram = false) }
                    return@intent
                }

                // The link id is read again from the pending deep link rather than kept from
                // loading, so it can be null here even when referral info exists.
                val referralLinkId = referralRepository.getFoLinkIdFromPendingDeeplink()
                if (referralLinkId == null) {
                    Timber.i("Invalid referral link format")
                    reduce { state.copy(isAddingProgram = false) }
                    return@intent
                }

                // A running workout timer blocks adding, with an error shown instead.
                if (globalTimerFacade.isRunning()) {
                    postSideEffect(ViewEffect.ShowFinishActiveTrainingError)
                    reduce { state.copy(isAddingProgram = false) }
                    return@intent
                }
                // Both getOrThrow calls turn a failed Result into an exception, so either step
                // failing lands in onFailure, even after the course was already created.
                coRunCatching {
                    val newCourse = trainingCoursesRepository.createCourseFromReferral(
                        name = referralInfo.referralCourse.name,
                        sharedLinkId = referralLinkId,
                        visitKind = visitKind
                    ).getOrThrow()
                    // This is checked before the new course is set as current, so it reflects
                    // whether any course was current before this add.
                    val isFirstProgram = activeCourseRepository.getCurrentCourseId() == null
                    activeCourseRepository.setCurrentCourseIdRemote(newCourse.id).getOrThrow()
                    if (isFirstProgram) {
                        postSideEffect(ViewEffect.RefreshTrainingTab)
                    }
                }.onSuccess {
                    deepLinkHandler.consumePendingDeepLink()
                    postSideEffect(Navigation.ProgramAdded)
                }.onFailure { e ->
                    Timber.e(e, "Failed to add program")
                    // An HTTP 403 gets the not-client message; any other error, HTTP or not, gets
                    // the generic error.
                    if (e is HttpException && e.code() == 403) {
                        postSideEffect(ViewEffect.ShowNotClientError)
                        reduce { state.copy(isAddingProgram = false) }
                    } else {
                        postSideEffect(ViewEffect.ShowError(e))
                        reduce { state.copy(isAddingProgram = false) }
                    }
                }
            }
        }
    }

    private suspend fun Syntax<ViewState, SideEffect>.loadProgramInfo() {
        // The link is peeked, not consumed, so it stays pending for AddProgramClicked and retries.
        val referralLink = deepLinkHandler.peekPendingDeeplink()
        if (referralLink == null) {
            Timber.i("No referral link found")
            // Without a link, loading ends with referralInfo unset, so a later add returns early.
            reduce { state.copy(isLoading = false) }
            return
        }
        val referralLinkId = referralRepository.getFoLinkIdFromPendingDeeplink()
        if (referralLinkId == null) {
            Timber.i("Invalid referral link format")
            reduce { state.copy(isLoading = false) }
            return
        }

        reduce { state.copy(isLoading = true) }
        referralRepository.getReferralInfo(referralLinkId)
            .onSuccess { programInfo ->
                reduce {
                    state.copy(
                        isLoading = false,
                        referralInfo = programInfo
                    )
                }
            }
            .onFailure { e ->
                deepLinkHandler.processDeepLink(referralLink)
                // On failure the link is first passed to processDeepLink, then the error is logged
                // and shown, with referralInfo left unchanged.
                Timber.e(e, "Failed to load referral program info")
                reduce { state.copy(isLoading = false) }
                postSideEffect(ViewEffect.ShowError(e))
            }
    }

}
