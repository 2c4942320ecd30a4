/*
 * Declares the contract for a global training timer: running state, current timer data, a
 * lifetime-expiry Flow, stopping, and finishing the active training. showPrileTec comes in suspend
 * and Rx Single forms that take the same nullable data. Finishing returns one of three
 * FinishTrainingResult outcomes.
 */
package fitness.online.app.util.globalTrainingTimer

import androidx.annotation.MainThread
import androidx.annotation.StringRes

import fitness.online.app.R

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface GlobalTimerFacade {
	val isRunning: Boolean
	val globalTrainingTimerData: GlobalTrainingTimerData?
	val currentTrainingTimerData: CurrentTrainingTimerData?
	suspend fun showPrileTec(globalTrainingTimerData: GlobalTrainingTimerData?): Boolean
	/**
	 * Single-based form of showPrileTec for RxJava callers.
	 */
	fun showPrileTecSingle(globalTrainingTimerData: GlobalTrainingTimerData?): Single<Boolean>

	/**
	 * Sealed, so callers can cover the error, shown-result and cancelled cases exhaustively in a
	 * when.
	 */
	sealed class FinishTrainingResult {
		data class ErrorDialogShown(val error: Throwable) : FinishTrainingResult()
		data class WorkoutsResultShown(val isShown: Boolean) : FinishTrainingResult()
		data object Cancelled : FinishTrainingResult()
	}

	@MainThread
	suspend fun finishActiveTraining(
		@StringRes dialogMessageResId: Int = R.string.active_workout_finish_message,
		@StringRes titleResId: Int? = null,
	): FinishTrainingResult

	val isLifeTimeExpired: Flow<Boolean>

	fun stopTimer()

}
