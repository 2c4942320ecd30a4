/*
 * Lets one part signal that a workout's result screen must close, while another suspends until
 * that signal arrives for its workout.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import kotlin.uuid.Uuid
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class WorkoutResultCloseScreenObserver {
	private val closeScreenEvents = MutableSharedFlow<Uuid>(
		extraBufferCapacity = 1,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)

	suspend fun awaitCloseScreenEvent(workoutUuid: Uuid) {
		closeScreenEvents
			.filter { it == workoutUuid }
			.first()
	}

	/**
	 * Never suspends; an event sent while no waiter is collecting is dropped.
	 */
	fun emitCloseScreenEvent(workoutUuid: Uuid) {
		closeScreenEvents.tryEmit(workoutUuid)
	}
}
