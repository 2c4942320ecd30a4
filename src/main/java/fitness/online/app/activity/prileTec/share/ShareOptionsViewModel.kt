/*
 * Backs the share options screen with Orbit. It reads the screenshot URI and workout UUID from
 * saved state, then loads the workout result with its timer data, optional muscle analytics and
 * the course into one MutableStateFlow of DomainState. A long-running intent maps each snapshot to
 * view state once both the result-with-timer data and the course are present. Failures in loading
 * the result or the course are logged and posted as a ShowError effect, while analytics failures
 * are only logged. When the ViewModel is cleared, the screenshot bitmap is deleted.
 */
package fitness.online.app.activity.prileTec.share

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MusclesAnalyticsInteractor
import fitness.online.app.activity.prileTec.domain.PrileTecInteractor
import fitness.online.app.activity.prileTec.domain.model.PrileTecWithTimerData
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.media.BitmapRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.extensions.require
import fitness.online.app.util.globalTrainingTimer.convertToTimerData
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ShareOptionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val prileTecInteractor: PrileTecInteractor,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val musclesAnalyticsInteractor: MusclesAnalyticsInteractor,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val shareResultInfoUiMapper: ShareResultInfoUiMapper,
    private val bitmapRepository: BitmapRepository,
    private val appScope: AppIoScope,
) : ViewModel(), ContainerHost<ShareOptionsViewState, SideEffect> {

    /**
     * Accumulates independently loaded pieces, and each loader updates only its own field. Null
     * means not loaded yet or failed.
     */
    data class DomainState(
        val workoutResult: WorkoutResult? = null,
        val workoutResultWithTimerData: PrileTecWithTimerData? = null,
        val course: TrainingCourse? = null,
        val muscleAnalytics: MuscleAnalyticsFull? = null,
    )

    val screenshotUri: Uri = savedStateHandle.require<Uri>(ARG_EXTENDED_SCREENSHOT_URI)
    val workoutUuid: Uuid = savedStateHandle.require<Uuid>(ARG_WORKOUT_UUID)
    private val domainStateFlow = MutableStateFlow(DomainState())

    override val container: Container<ShareOptionsViewState, SideEffect> =
        container<ShareOptionsViewState, SideEffect>(
            initialState = ShareOptionsViewState(),
        ) {
            /**
             * The observer starts before loading so that every update to domainStateFlow is
             * collected.
             */
            observeDomainState()
            loadWorkoutData()
        }

    // Rebuilds the view state each time the collected domain data changes
    private fun observeDomainState() = intent {
        // The flow first emits the empty DomainState, which mapToViewState skips. collectLatest
        // cancels a mapping still in progress when a newer snapshot arrives.
        domainStateFlow.collectLatest { domainState ->
            mapToViewState(domainState)
        }
    }

    private suspend fun mapToViewState(domainState: DomainState) = subIntent {
        // The screen gets no resultInfo until both required parts exist. Missing analytics is
        // passed as null instead of blocking.
        val workoutResultWithTimerData = domainState.workoutResultWithTimerData ?: return@subIntent
        val course = domainState.course ?: return@subIntent
        val model = shareResultInfoUiMapper.map(
            workoutResultWithTimerData,
            course,
            domainState.muscleAnalytics,
            subscriptionHelperFacade.state.value,
        )
        reduce {
            state.copy(resultInfo = model)
        }
    }

    private fun loadWorkoutData() = intent {
        // Analytics and course both depend on fields of the loaded result, so a failed load ends
        // the chain here.
        val workoutResult = loadWorkoutResult() ?: return@intent
        workoutResult.serverId?.let {
            // Analytics needs serverId, so a result with no serverId skips analytics entirely. The
            // course still loads after this call finishes.
            loadMuscleAnalytics(it)
        }
        loadCourse(workoutResult.courseId)
    }

    private suspend fun loadCourse(courseId: Long) {
        // A null course is turned into an exception so that it follows the same log-and-show-error
        // path as a failed fetch.
        coRunCatching {
            val course = trainingCoursesRepository.getCourseById(
                courseId,
                FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
            ) ?: throw NoCourseFoundException("Course not found for id=$courseId")
            domainStateFlow.update {
                it.copy(course = course)
            }
        }.onFailure { e ->
            Timber.e(e, "Failed to load course for workout: $workoutUuid")
            // This suspend function has no Orbit receiver, so the error effect is posted through a
            // new intent.
            intent { postSideEffect(ViewEffect.ShowError(e)) }
        }
    }

    private suspend fun loadMuscleAnalytics(workoutId: Long) {
        // Failures here are deliberately not shown to the user, because mapping treats missing
        // analytics as optional.
        coRunCatching {
            val analytics = musclesAnalyticsInteractor.getWorkoutAnalyticsFull(workoutId)
            domainStateFlow.update {
                it.copy(muscleAnalytics = analytics)
            }
        }.onFailure { e ->
            Timber.e(e, "Failed to load muscles analytics for workout: $workoutUuid")
        }
    }

    private suspend fun loadWorkoutResult(): WorkoutResult? {
        return coRunCatching {
            // requireNotNull throws on a missing result or missing timer data, so both cases end
            // up in onFailure. The caller then gets null.
            val workoutResult = requireNotNull(prileTecInteractor.getWorkoutResultByGuid(workoutUuid)) {
                "WorkoutResult not found for guid=$workoutUuid"
            }
            val timerData = requireNotNull(workoutResult.convertToTimerData()) {
                "Timer data is null for workout $workoutUuid"
            }
            val data = prileTecInteractor.getPrileTecData(timerData, workoutResult)
            // The raw result and its timer-based data are written in one update, so the observer
            // never sees one without the other.
            domainStateFlow.update {
                it.copy(
                    workoutResult = workoutResult,
                    workoutResultWithTimerData = PrileTecWithTimerData(timerData, data),
                )
            }
            workoutResult
        }.onFailure { e ->
            Timber.e(e, "Failed to load workout result: $workoutUuid")
            intent {
                postSideEffect(ViewEffect.ShowError(e))
            }
        }.getOrNull()
    }

    override fun onCleared() {
        // The deletion is launched in appScope rather than a scope owned by this ViewModel, which
        // is being cleared.
        appScope.launch {
            bitmapRepository.delete(screenshotUri)
        }
    }

    fun dispatchAction(action: ShareOptionsAction) {
        // blockingIntent runs the reduction on the calling thread instead of queuing it behind
        // other intents, so the tab index updates immediately.
        blockingIntent {
            ActionLogger.logDispatchAction(this@ShareOptionsViewModel, action)
            when (action) {
                is ShareOptionsAction.SelectedTab -> reduce {
                    state.copy(selectedTabIndex = action.tabIndex)
                }
            }
        }
    }

    companion object {
        const val ARG_WORKOUT_UUID = "workout_uuid"
        const val ARG_EXTENDED_SCREENSHOT_URI = "extended_screenshot_uri"
        const val ARG_MODEL_CAMERA_STATE = "model_camera_state"
    }
}
