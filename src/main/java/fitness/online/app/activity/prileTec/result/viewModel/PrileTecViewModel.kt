/*
 * When its container is created, starts observers of the domain state, the subscription and the
 * close-screen event, and the first load of the selected result. A load either creates the result
 * once from the ended session's timer data, or reads it by GUID and then refreshes it from the
 * server. Each new load cancels the previous one. Switching tabs clears the loaded data before
 * reloading, and deletion removes the tab only after the delete call succeeds. Top-level helpers
 * take the view model as a parameter and work on its state and interactors.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.activity.prileTec.domain.PrileTecInteractor
import fitness.online.app.activity.prileTec.domain.model.PrileTecWithTimerData
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareAnalytics
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.media.BitmapRepository
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import javax.inject.Inject
import kotlin.uuid.Uuid
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * Workout results screen. The fragment arguments give either the timer data of the session that
 * has just ended (a new result is created from it) or the GUIDs of saved results (one tab each).
 * Everything loaded lives in [domainStateFlow]; every change of it is mapped to a new [ViewState].
 */
@HiltViewModel
class PrileTecViewModel @Inject constructor(
    val savedState: SavedStateHandle,
    val interactor: PrileTecInteractor,
    val uiMapper: PrileTecUiMapper,
    val musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
    val subscriptionHelper: SubscriptionHelperFacade,
    val activeUserRepository: ActiveUserRepository,
    val bitmapRepository: BitmapRepository,
    val shareAnalytics: WorkoutResultShareAnalytics,
    val closeScreenObserver: WorkoutResultCloseScreenObserver,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * What the screen was opened with.
     */
    sealed interface WorkoutResultArg {
        /** A session has just ended; its result is created on the first load. */
        data class CreateWorkoutResult(val timerData: WorkoutSessionTimerData) : WorkoutResultArg

        /** Saved results are shown, one tab for each GUID. */
        data class ReadWorkoutResults(val workoutUuids: List<Uuid>) : WorkoutResultArg
    }

    /**
     * selectedIndex points into workoutUuids; the loaded result and analytics belong to that GUID
     * and are reset to null on a tab switch.
     */
    data class DomainState(
        val workoutUuids: List<Uuid>,
        val selectedIndex: Int = 0,
        val workoutResult: PrileTecWithTimerData? = null,
        val musclesAnalytics: MuscleAnalyticsFull? = null,
        val muscleModelState: MuscleModelViewManager.InitState = MuscleModelViewManager.InitState.NOT_INITIALIZED,
        val hasSubscription: Boolean = false,
        val isMuscleMarkersEnabled: Boolean = false,
    ) {
        /**
         * Only the subscription flag is taken from the state.
         */
        fun updateSubscription(subscriptionState: SubscriptionHelperFacade.SubscriptionState): DomainState =
            copy(hasSubscription = subscriptionState.hasSubscription)
    }

    /**
     * Read once at construction; a missing argument throws here, so the view model fails to build.
     */
    val workoutArg: WorkoutResultArg = readWorkoutArg(savedState)

    val domainStateFlow = MutableStateFlow(
        DomainState(
            // A list saved after a removal wins over the original arguments.
            workoutUuids = savedState.get<ArrayList<String>>("saved_workout_guid_list")
                ?.map(Uuid::parse)
                ?: workoutArg.workoutUuids(),
            hasSubscription = subscriptionHelper.state.value.hasSubscription,
            isMuscleMarkersEnabled = musclesAnalyticsInteractor.isMuscleMarkersEnabled(),
        )
    )

    /** Set while the share tooltip is being scheduled, see ScheduleShareReportTooltipIfNeeded. */
    var initialized: Boolean = false

    /** The subscription to changes of the shown result; replaced on each load. */
    var observeJob: Job? = null

    /**
     * Cancelled at the start of every load so an older load cannot write its result after a newer
     * one.
     */
    private var loadJob: Job? = null
    /**
     * Restarted on every load so only one close-screen observer runs.
     */
    private var closeScreenJob: Job? = null

    /** Whether the result of [WorkoutResultArg.CreateWorkoutResult] has been written already. */
    private var isResultCreated = false

    /**
     * Throws IndexOutOfBoundsException when the list is empty or the index is past its end, for
     * example index 2 of a two-GUID list.
     */
    val selectedWorkoutUuid: Uuid
        get() = domainStateFlow.value.let { it.workoutUuids[it.selectedIndex] }

    /**
     * Runs once, when the container starts, launching the domain-state and subscription observers
     * and then the first load.
     */
    override val container: Container<ViewState, SideEffect> = container(ViewState(isLoading = true)) {
        intent { ObserveDomainStateLambda(this@PrileTecViewModel)(this) }
        intent { ObserveSubscriptionStateLambda(this@PrileTecViewModel)(this) }
        loadWorkoutResult()
    }

    fun dispatchAction(action: Action) {
        when (action) {
            Action.ScreenDestroyed -> {
                // Only the result-change observer stops here; loads and the close-screen observer
                // keep running.
                observeJob?.cancel()
                observeJob = null
            }

            is Action.ExerciseClicked -> intent {
                // A click before the result has loaded is ignored.
                val result = domainStateFlow.value.workoutResult ?: return@intent
                postSideEffect(NavigationEffect.OpenExerciseHistory(action.exercise, result.timerData))
            }

            is Action.WorkoutTabSelected -> {
                val state = domainStateFlow.value
                // Selecting the shown tab or an index outside the list does nothing; with three
                // GUIDs, index 3 is ignored.
                if (action.index != state.selectedIndex && action.index in state.workoutUuids.indices) {
                    selectWorkout(state.workoutUuids, action.index)
                }
            }

            Action.DeleteButtonClicked -> intent {
                postSideEffect(ViewEffect.ShowConfirmDeleteDialog)
            }

            Action.DeleteConfirmed -> intent {
                // The workout is removed from the tabs only when the delete call succeeds; a
                // failure keeps it and shows the error.
                coRunCatching {
                    interactor.deletePrileTec(selectedWorkoutUuid)
                }.onSuccess {
                    RemoveCurrentWorkout(this@PrileTecViewModel)(this)
                }.onFailure { error ->
                    Timber.e(error, "Failed to delete workout result $selectedWorkoutUuid")
                    postSideEffect(ViewEffect.ShowError(error))
                }
            }

            is Action.ShareResultButtonClicked -> intent {
                handleShareClicked(this@PrileTecViewModel, action.entryPoint)
            }

            is Action.ShareDataReady -> intent {
                handleShareDataReady(this@PrileTecViewModel, action)
            }

            is Action.MuscleModelViewStateChanged -> domainStateFlow.update {
                // Updated directly rather than in an intent, so the new model state is in the flow
                // before dispatchAction returns.
                it.copy(muscleModelState = action.state)
            }

            is Action.SetMuscleMarkersEnabled -> intent {
                handleSetMuscleMarkersEnabled(this@PrileTecViewModel, action.isEnabled)
            }

            Action.ShareReportTooltipShown -> intent {
                handleShareReportTooltipShown()
            }
        }
    }

    /**
     * Shows the workout at [currentIndex] of [workoutUuids] and loads it again.
     */
    fun selectWorkout(workoutUuids: List<Uuid>, currentIndex: Int) {
        // Clearing the result and analytics makes the screen drop the old tab's data while the new
        // one loads.
        domainStateFlow.update {
            it.copy(
                workoutUuids = workoutUuids,
                selectedIndex = currentIndex,
                workoutResult = null,
                musclesAnalytics = null,
            )
        }
        loadWorkoutResult()
    }

    /**
     * Loads the selected result. For a session that has just ended, the result is created first.
     * Results opened by GUID are refreshed from the server afterwards.
     */
    fun loadWorkoutResult() {
        loadJob?.cancel()
        loadJob = intent {
            val arg = workoutArg
            coRunCatching {
                // In create mode the first successful load creates the result; any later load,
                // such as after a tab switch, reads it by GUID.
                if (arg is WorkoutResultArg.CreateWorkoutResult && !isResultCreated) {
                    createWorkoutResult(arg.timerData)
                } else {
                    loadWorkoutResultData(this@PrileTecViewModel)
                }
            }.onSuccess { data ->
                domainStateFlow.update { it.copy(workoutResult = data) }
                // Only results opened by GUID are refreshed afterwards; a just-created result is
                // not.
                if (arg is WorkoutResultArg.ReadWorkoutResults) {
                    refreshAndReloadWorkoutResult()
                }
            }.onFailure { error ->
                Timber.e(error, "Failed to load workout result $selectedWorkoutUuid")
                postSideEffect(ViewEffect.ShowError(error))
            }
        }
        observeCloseScreenEvent()
    }

    private suspend fun Syntax<ViewState, SideEffect>.createWorkoutResult(
        timerData: WorkoutSessionTimerData,
    ): PrileTecWithTimerData {
        // The session's workout data is computed locally first, then the combined data is written
        // through the interactor, which returns what is shown.
        val localData = PrileTecWithTimerData(
            timerData = timerData,
            workoutData = interactor.getNewPrileTecData(timerData),
        )
        val data = interactor.createNewWorkoutResult(localData)
        // Set only after the write returns, so a failed creation is tried again on the next load.
        isResultCreated = true
        // The result exists now, so muscle analytics and later changes can be read by its GUID.
        intent { loadMuscleAnalytics(this@PrileTecViewModel) }
        // Any earlier observer is cancelled, so only the new result's changes are observed.
        observeJob?.cancel()
        observeJob = intent { observeWorkoutResultChanges(this@PrileTecViewModel, selectedWorkoutUuid) }
        return data
    }

    private fun observeCloseScreenEvent() {
        closeScreenJob?.cancel()
        closeScreenJob = intent { ObserveForceCloseScreenEventLambda(this@PrileTecViewModel)(this) }
    }

    private companion object {
        fun readWorkoutArg(savedState: SavedStateHandle): WorkoutResultArg {
            // Timer data wins when both keys are present.
            savedState.get<WorkoutSessionTimerData>("timer_data")?.let {
                return WorkoutResultArg.CreateWorkoutResult(it)
            }
            // With neither key present, this throws IllegalArgumentException listing the keys that
            // were given.
            val guids = requireNotNull(savedState.get<ArrayList<String>>("workout_guid_list")) {
                "Either timer_data or workout_guid_list is expected! Given: ${savedState.keys()}"
            }
            return WorkoutResultArg.ReadWorkoutResults(guids.map(Uuid::parse))
        }

        /**
         * Create mode has a single tab, the GUID from the timer data; a missing GUID throws
         * IllegalArgumentException.
         */
        fun WorkoutResultArg.workoutUuids(): List<Uuid> = when (this) {
            is WorkoutResultArg.CreateWorkoutResult -> listOf(
                requireNotNull(timerData.workoutResultGuid) { "Timer data has no workout GUID" }
                    .let(Uuid::parse)
            )

            is WorkoutResultArg.ReadWorkoutResults -> workoutUuids
        }
    }
}

/**
 * Lets the top-level helpers read the selected GUID, which throws like the property when the index
 * is out of range.
 */
internal fun getSelectedWorkoutUuid(viewModel: PrileTecViewModel): Uuid = viewModel.selectedWorkoutUuid

/**
 * Rebuilds the screen data of a saved result: its timer data and the data calculated for it.
 */
internal suspend fun buildWorkoutResultData(
    viewModel: PrileTecViewModel,
    result: WorkoutResult,
): PrileTecWithTimerData {
    // A result without a start or end time gets 0 for it; for example, a result with no endedAt
    // gets start from startedAt in epoch milliseconds and end 0.
    val timerData = WorkoutSessionTimerData(
        start = result.startedAt?.toEpochMilli() ?: 0L,
        courseId = result.courseId,
        trainingDayId = result.trainingDayId,
        workoutResultGuid = result.guid.toString(),
    ).apply { end = result.endedAt?.toEpochMilli() ?: 0L }
    // The workout data is computed by the interactor from the rebuilt timer data together with the
    // saved result.
    return PrileTecWithTimerData(
        timerData = timerData,
        workoutData = viewModel.interactor.getPrileTecData(timerData, result),
    )
}
