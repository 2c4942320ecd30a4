/*
 * Handles watch messages on a single path by decoding the bytes into a WorkoutMessage and then, on
 * the app IO scope, either starting a timer for the current course and the given day or stopping
 * training without results. Timer and training calls are switched to the main dispatcher, and
 * decode failures are only logged.
 */
package fitness.online.app.wear

import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.globalTrainingTimer.FinishTrainingInteractor
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.wearprotocol.base.message.WearMessageExecutor
import fitness.online.app.wearprotocol.base.message.WearMessageSerializer
import fitness.online.app.wearprotocol.message.WorkoutMessage
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Wear message executor that starts or stops a workout on the phone
 * when the watch requests it.
 */
@Deprecated("Experimental")
class PhoneWorkoutMessageExecutor(
	private val messageSerializer: WearMessageSerializer,
	private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
	private val finishTrainingInteractor: FinishTrainingInteractor,
	private val activeCourseRepository: ActiveCourseRepository,
	private val appIoScope: AppIoScope,
) : WearMessageExecutor {

	/**
	 * Exact match only; every other path is rejected.
	 */
	override fun canExecute(path: String): Boolean =
		path == "/request/workout/message"

	override fun execute(data: ByteArray) {
		messageSerializer
			.decodeFromBytes<WorkoutMessage>(data, typeOf<WorkoutMessage>())
			.onSuccess { message ->
				Timber.d("Phone: workout message ${message.type}, dayId=${message.dayId}")
				when (message.type) {
					WorkoutMessage.Type.START -> {
						// A START without a day id is dropped silently, before any coroutine is
						// launched.
						val dayId = message.dayId ?: return
						appIoScope.launchTracking(EmptyCoroutineContext) {
							// The course id is read inside the coroutine, off the main thread;
							// with no active course the start is abandoned after a warning.
							val courseId = activeCourseRepository.getCurrentCourseId() ?: run {
								Timber.w("Phone: no active course, cannot start day $dayId from watch")
								return@launchTracking
							}
							// Timer calls run on the main dispatcher; execute returns before they
							// do, since the work is launched asynchronously.
							withContext(Dispatchers.Main) {
								workoutSessionTimerFacade.startTimer(courseId, dayId)
							}
						}
					}
					WorkoutMessage.Type.STOP -> {
						appIoScope.launchTracking(EmptyCoroutineContext) {
							withContext(Dispatchers.Main) {
								finishTrainingInteractor.stopTrainingWithoutResults()
							}
						}
					}
				}
			}
			.onFailure { error ->
				Timber.w(error, "Phone: received undecodable workout message")
			}
	}
}
