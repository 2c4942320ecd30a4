/*
 * Holds the screen state for one exercise's muscle analytics in an Orbit MVI container. A private
 * MutableStateFlow of DomainState is the single source of truth. Three intents start when the
 * container is created: one mirrors that flow into ViewState through uiMapper, one feeds
 * subscription changes into it, and one loads the analytics once. dispatchAction either updates
 * the same flow or posts one-shot navigation and view side effects, and errors go through
 * handleError.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

internal class HandbookExerciseMuscleViewModel(
    savedStateHandle: SavedStateHandle,
    private val uiMapper: HandbookExerciseMuscleUiMapper,
    private val musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val dialogShower: DialogShower,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {
        const val ARG_EXERCISE_ID = "ARG_EXERCISE_ID"
    }

    /**
     * The argument may be stored as any Number, so an Int 42 becomes 42L; if it is missing,
     * construction fails.
     */
    private val exerciseId: Long = savedStateHandle.get<Number>(ARG_EXERCISE_ID)?.toLong()
        ?: throw IllegalArgumentException("Exercise id must be passed")
    private val stateFlow = MutableStateFlow(
        DomainState(hasSubscription = subscriptionHelperFacade.subscriptionHelper.hasSubscription())
    )

    /**
     * The initial view state is mapped from the subscription-only DomainState, so the UI has a
     * state before any intent runs.
     */
    override val container: Container<ViewState, SideEffect> = container<ViewState, SideEffect>(
        initialState = uiMapper.map(stateFlow.value),
        onCreate = {
            intent {
                // Every update made to stateFlow anywhere in this class reaches the UI only
                // through this collector. collectLatest drops a mapping that is still running when
                // a newer state arrives.
                stateFlow
                    .collectLatest { domainState ->
                        val viewState = uiMapper.map(domainState)
                        reduce {
                            viewState
                        }
                    }
            }

            intent {
                subscriptionHelperFacade
                    .state
                    .map { it.hasSubscription }
                    .catch { handleError(it) }
                    .collect { hasSubscription ->
                        stateFlow.update { current ->
                            current.copy(hasSubscription = hasSubscription)
                        }
                    }
            }

            // Get muscle analytics data initially
            intent {
                stateFlow.update { current ->
                    current.copy(loadingState = LoadingStateType.ProgressBar)
                }

                // On failure the error is reported and analyticsData becomes null, so the data
                // field is still written and the progress bar is cleared on both paths.
                val analyticsData = coRunCatching {
                    musclesAnalyticsInteractor.getExerciseAnalytics(exerciseId)
                }
                    .onFailure {
                        handleError(it)
                    }
                    .getOrNull()

                clearLoadingState()

                stateFlow.update { current ->
                    current.copy(analyticsData = analyticsData)
                }
            }
        }
    )

    private fun clearLoadingState() {
        stateFlow.update { current ->
            current.copy(loadingState = LoadingStateType.None)
        }
    }

    fun dispatchAction(action: Action): Job = intent {
        when (action) {
            is Action.SubscribeOnChartClicked -> blockingIntent {
                // The two subscribe actions differ only in this label, which tells the
                // subscription screen whether the chart or the model was tapped.
                postSideEffect(Navigation.OpenSubscriptionScreen("S Handbook Exercise Muscle Chart"))
            }
            is Action.SubscribeOnModelClicked -> blockingIntent {
                postSideEffect(Navigation.OpenSubscriptionScreen("S Handbook Exercise Muscle Model"))
            }
            is Action.MuscleModelViewStateChanged -> {
                // This must be computed before the update below overwrites the old value. The
                // reset fires only on entering INITIALIZED: null to INITIALIZED resets, while
                // INITIALIZED to INITIALIZED does not.
                val shouldResetMuscleModelView =
                    stateFlow.value.muscleModelState != MuscleModelViewManager.InitState.INITIALIZED &&
                        action.state == MuscleModelViewManager.InitState.INITIALIZED
                stateFlow.update { current ->
                    current.copy(muscleModelState = action.state)
                }
                if (shouldResetMuscleModelView) {
                    blockingIntent {
                        postSideEffect(ViewEffect.ResetMuscleModelView)
                    }
                }
            }
            is Action.ScreenDestroyed -> {
                // Clearing to null lets the next INITIALIZED report, after the view is recreated,
                // trigger a reset again.
                stateFlow.update { current ->
                    current.copy(muscleModelState = null)
                }
            }
        }
    }

    /**
     * Clears the loading state so a failed load does not leave the progress bar showing.
     */
    private suspend fun handleError(e: Throwable) {
        Timber.e(Exception(e), "Encountered error in HandbookExerciseMuscleViewModel, exerciseId=$exerciseId")
        clearLoadingState()
        dialogShower.showError(e)
    }

}
