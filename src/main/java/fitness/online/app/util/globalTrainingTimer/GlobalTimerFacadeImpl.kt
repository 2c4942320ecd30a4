/*
 * Ties a global training timer to the UI: it asks the user to confirm finishing, stops the timer,
 * checks whether any sets were completed, and then opens the workout results or shows an error
 * dialog. `stopTimer` registers a state listener once and, if the timer is running, restarts the
 * background worker when WorkManager reports none active. When the listener sees the
 * lifetime-expired state, it stops the training on the main dispatcher and then emits on a shared
 * flow that observers collect. The current timer data is read from shared preferences as a
 * serialized string.
 */
package fitness.online.app.util.globalTrainingTimer

import android.content.Context
import android.content.res.Resources

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.work.WorkInfo

import apierrors.HttpErrorResults

import fitness.online.app.App
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.Router
import fitness.online.app.model.api.courses.ExerciseCompletedSetsRepository
import fitness.online.app.util.DateUtils
import fitness.online.app.util.SerializeHelper
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.globalTrainingTimer.worker.GlobalTrainingWorkerLauncher
import fitness.online.app.util.trainingTimer.TrainingTimerHelper

import io.reactivex.Single

import java.util.concurrent.CancellationException

import javax.inject.Provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

class GlobalTimerFacadeImpl(
	private val resourcesProvider: Provider<Resources>,
	private val dispatcherProvider: DispatcherProvider,
	private val globalTrainingTimer: GlobalTrainingTimer,
	private val workerLauncher: GlobalTrainingWorkerLauncher,
	private val trainingTimerHelper: TrainingTimerHelper,
	private val completedSetsRepository: ExerciseCompletedSetsRepository,
	private val router: Router,
	private val dialogShower: DialogShower,
	private val appIoScope: AppIoScope,
) : GlobalTimerFacade {

	/**
	 * Subscribes to the timer once and restarts the worker if a training is running without it.
	 */
	@MainThread
	override fun stopTimer() {
		// The `listening` flag makes repeated calls no-ops, so the listener is added only once;
		// nothing here resets it.
		if (listening) return
		listening = true
		globalTrainingTimer.addListener(listener)
		appIoScope.launch {
			if (globalTrainingTimer.isRunning()) {
				// Blocks the launched coroutine until WorkManager returns the work list for this
				// unique name.
				val workInfos = workerLauncher.workManager.getWorkInfosForUniqueWork("GlobalTrainingWorker").get()
				// ENQUEUED counts as active, so a scheduled worker is not started twice; an empty
				// list yields false and triggers a restart.
				val isWorkerRunning = workInfos.any {
					it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
				}
				if (!isWorkerRunning) {
					Timber.tag("GlobalTimerFacade")
						.d("Training is running but worker is not, restarting worker")
					workerLauncher.startWorker()
				}
			}
		}
	}


	@MainThread
	private suspend fun stopActiveTraining(): GlobalTimerFacade.FinishTrainingResult {
		// Read before stopping the timer; the same object goes to `showPrileTec` and to the
		// results navigation command. If it is null, the method returns without a dialog.
		val prileTecData = globalTrainingTimerData
		if (prileTecData == null) {
			Timber.e("Work results data == null nothing to open!")
			return GlobalTimerFacade.FinishTrainingResult.WorkoutsResultShown(false)
		}
		// Stops the timer, clears the helper, then queries completed sets; a throw from any of
		// these becomes a failure Result.
		val shown: Result<Boolean> = try {
			globalTrainingTimer.stop()
			trainingTimerHelper.clearTimer()
			Result.success(showPrileTec(prileTecData))
		} catch (e: HttpException) {
			val response = e.response()
			// An HTTP error with a response is mapped through HttpErrorResults; one without a
			// response keeps the raw exception.
			if (response != null) {
				HttpErrorResults.failureFromResponse(response)
			} else {
				Result.failure(e)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			Result.failure(e)
		}
		shown.exceptionOrNull()?.let { error ->
			Timber.i(error, "Error on Stop Training")
			dialogShower.showErrorDialog(error)
			return GlobalTimerFacade.FinishTrainingResult.ErrorDialogShown(error)
		}
		// Cannot throw here, because the failure case has already returned.
		val isShown = shown.getOrThrow()
		// Navigates only when at least one completed set exists; otherwise it reports
		// WorkoutsResultShown(false).
		if (isShown) {
			val resultsActivityCommand = WorkoutResultsActivity.getNavigationCommand(prileTecData)
			router.navigate(resultsActivityCommand)
		}
		return GlobalTimerFacade.FinishTrainingResult.WorkoutsResultShown(isShown)
	}

	@MainThread
	override suspend fun finishActiveTraining(
		@StringRes dialogMessageResId: Int,
		@StringRes titleResId: Int?,
	) : GlobalTimerFacade.FinishTrainingResult {
		// With no running training, no dialog is shown and false is reported.
		if (!isRunning) return GlobalTimerFacade.FinishTrainingResult.WorkoutsResultShown(false)
		val title = titleResId?.let { resourcesProvider.get().getString(it) }
		val message = resourcesProvider.get().getString(dialogMessageResId)
		val dialogOutput = dialogShower.showDialog(message, title, null, null)
		// Only Ok stops the training; Cancel leaves the timer running.
		return when (dialogOutput) {
			is DialogShower.AlertDialogOutput.Ok -> stopActiveTraining()
			is DialogShower.AlertDialogOutput.Cancel -> GlobalTimerFacade.FinishTrainingResult.Cancelled
		}
	}


	/**
	 * A missing or empty stored string gives null; otherwise the string is deserialized and cast.
	 */
	@get:MainThread
	override val currentTrainingTimerData: CurrentTrainingTimerData? get() =
		App.getContext()
			.getSharedPreferences("global_training_timer_global_training_timer_prefs.xml", Context.MODE_PRIVATE)
			?.getString("global_training_timer_.current_data", "")
			?.takeIf { it.isNotEmpty() }
			?.let { SerializeHelper.deserialize(it) as CurrentTrainingTimerData? }

	override val globalTrainingTimerData: GlobalTrainingTimerData? get() =
		globalTrainingTimer.getTimerData()

	@get:MainThread
	override val isLifeTimeExpired: Flow<Boolean> get() = lifeTimeExpired

	@get:MainThread
	override val isRunning: Boolean get() = globalTrainingTimer.isRunning()

	@WorkerThread
	override suspend fun showPrileTec(globalTrainingTimerData: GlobalTrainingTimerData?): Boolean {
		if (globalTrainingTimerData == null) return false
		// Sets the finish time on the caller's object before the query, so the repository sees the
		// finish time as now.
		globalTrainingTimerData.finishedAt = DateUtils.now()
		return completedSetsRepository.getCompletedSetsForFinishedTimer(globalTrainingTimerData).isNotEmpty()
	}

	/**
	 * Rx wrapper with the same logic as `showPrileTec`, for callers that use Single.
	 */
	override fun showPrileTecSingle(globalTrainingTimerData: GlobalTrainingTimerData?): Single<Boolean> =
		rxSingle {
			if (globalTrainingTimerData == null) return@rxSingle false
			globalTrainingTimerData.finishedAt = DateUtils.now()
			completedSetsRepository.getCompletedSetsForFinishedTimer(globalTrainingTimerData).isNotEmpty()
		}

	/**
	 * Has no replay, so values emitted while nothing is collecting are not kept for later
	 * collectors.
	 */
	private val lifeTimeExpiredMutable = MutableSharedFlow<Boolean>()
	private val lifeTimeExpired = lifeTimeExpiredMutable

	private var listening = false

	/**
	 * Finishes the training once its lifetime has expired, then notifies observers.
	 */
	private val listener = object : IGlobalTimerStateListener {
		override fun onStateChanged(state: GlobalTrainingTimerState) {
			// Every state change emits a value: true only for lifetime expiry, false otherwise.
			val lifeTimeExpired = state == GlobalTrainingTimerState.LIFE_TIME_EXPIRED
			appIoScope.launch {
				// The training is stopped before true is emitted, so observers see the expiry only
				// after stopping is done.
				if (lifeTimeExpired) withContext(dispatcherProvider.main) { stopActiveTraining() }
				lifeTimeExpiredMutable.emit(lifeTimeExpired)
			}
		}
	}
}
