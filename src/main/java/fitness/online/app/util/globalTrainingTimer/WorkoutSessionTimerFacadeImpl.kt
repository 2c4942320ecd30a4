/*
 * Ties the app-wide workout session timer to dialogs, navigation and background work. Callers
 * start the timer, compare their ids with the stored session data, and finish the active training
 * after a confirmation dialog. The training is also finished automatically when the timer reports
 * that its lifetime has expired. Finishing goes through the interactor, then either opens the
 * results screen or shows an error dialog. startListening must run first for expiry to be handled;
 * it also restarts the background worker if the timer is running without one. Expiry events reach
 * observers through a shared flow.
 */
package fitness.online.app.util.globalTrainingTimer

import android.content.Context
import androidx.work.WorkInfo
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.common.navigation.Router
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.DateUtils
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.globalTrainingTimer.worker.WorkoutSessionTimerWorkerLauncher
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class WorkoutSessionTimerFacadeImpl(
  private val dispatcherProvider: DispatcherProvider,
  private val workoutSessionTimerWorkerLauncher: WorkoutSessionTimerWorkerLauncher,
  private val globalTrainingTimer: WorkoutSessionTimer,
  private val finishTrainingInteractor: FinishTrainingInteractor,
  private val router: Router,
  private val dialogShower: DialogShower,
  private val appIoScope: AppIoScope
) : WorkoutSessionTimerFacade {

  /**
   * Has no replay, so an expiry event emitted while nobody collects is dropped; observers that
   * subscribe later never see it.
   */
  private val mutableLifeTimeExpired = MutableSharedFlow<Boolean>()
  private val lifeTimeExpired: Flow<Boolean> = mutableLifeTimeExpired

  /**
   * Makes startListening idempotent so the listener is registered once per facade; nothing shown
   * resets it.
   */
  private var isListening = false

  // When the session lifetime expires, the active training is finished with results before notifying observers
  private val listener = object : WorkoutSessionTimerListener() {
    override fun onLifeTimeExpired(expired: Boolean) {
      // The training is finished before the emit, so collectors are told about expiry only after
      // results were resolved or an error dialog was shown; a false value is emitted with no
      // finishing.
      appIoScope.launchTracking {
        if (expired) {
          finishActiveTraining(WorkoutSessionTimerFacade.FinishWorkoutSessionMode.SHOW_RESULTS)
        }
        mutableLifeTimeExpired.emit(expired)
      }
    }
  }

  override fun isRunning(): Boolean = globalTrainingTimer.isRunning

  /**
   * Both ids must match: with stored courseId 5 and trainingDayId 7, (5, 7) gives true and (5, 8)
   * gives false. With no stored data the answer is false.
   */
  override fun isSameTimer(workSessionId: Long, workoutTimerId: Long): Boolean {
    val data = getWorkoutSessionTimerData()
    return data != null && data.courseId == workSessionId && data.trainingDayId == workoutTimerId
  }

  override fun isSameSession(workoutSessionId: Long): Boolean {
    val data = getWorkoutSessionTimerData()
    return data != null && data.courseId == workoutSessionId
  }

  override fun isLifeTimeExpired(): Flow<Boolean> = lifeTimeExpired

  override suspend fun finishWorkoutSession(
    dialogMessageResId: Int,
    titleResId: Int?,
    mode: WorkoutSessionTimerFacade.FinishWorkoutSessionMode
  ): WorkoutSessionTimerFacade.FinishTrainingResult {
    // With no running timer no dialog is shown and the result reports that no results were shown.
    if (!globalTrainingTimer.isRunning) {
      return WorkoutSessionTimerFacade.FinishTrainingResult.WorkoutsResultShown(false)
    }
    val dialogOutput = dialogShower.showDialog(
      messageResId = dialogMessageResId,
      titleResId = titleResId,
      okButtonResId = R.string.ok,
      cancelButtonResId = R.string.cancel
    )
    // Only Ok finishes the training with the requested mode; Cancel leaves the timer and the
    // training as they are.
    return when (dialogOutput) {
      is DialogShower.AlertDialogOutput.Ok -> finishActiveTraining(mode)
      is DialogShower.AlertDialogOutput.Cancel -> WorkoutSessionTimerFacade.FinishTrainingResult.Cancelled
    }
  }

  private suspend fun finishActiveTraining(
    finishWorkoutSessionMode: WorkoutSessionTimerFacade.FinishWorkoutSessionMode
  ): WorkoutSessionTimerFacade.FinishTrainingResult {
    val data = getWorkoutSessionTimerData()
    if (data == null) {
      Timber.e("Work results data == null nothing to open!")
      return WorkoutSessionTimerFacade.FinishTrainingResult.WorkoutsResultShown(false)
    }
    // Failures from the interactor are caught here and turned into an error dialog plus an
    // ErrorDialogShown result instead of propagating to the caller.
    val stopTrainingResult = coRunCatching {
      finishTrainingByMode(
        data = data,
        finishWorkoutSessionMode = finishWorkoutSessionMode
      )
    }
    return when {
      stopTrainingResult.isFailure -> {
        val error = stopTrainingResult.exceptionOrNull()!!
        Timber.i(error, "Error on Stop Training")
        dialogShower.showError(error)
        WorkoutSessionTimerFacade.FinishTrainingResult.ErrorDialogShown(error = error)
      }

      else -> {
        // True only in SHOW_RESULTS mode when the interactor reports results, which is the one
        // case that navigates to the results screen.
        val prileTecShown = stopTrainingResult.getOrThrow()

        if (prileTecShown) {
          val navigationCommand =
            fitness.online.app.activity.workoutResults.WorkoutResultsActivity.getNavigationCommand(data)
          router.navigate(navigationCommand)
        }

        WorkoutSessionTimerFacade.FinishTrainingResult.WorkoutsResultShown(
          isWorkoutResutlsShown = prileTecShown
        )
      }
    }
  }

  private suspend fun finishTrainingByMode(
    data: WorkoutSessionTimerData,
    finishWorkoutSessionMode: WorkoutSessionTimerFacade.FinishWorkoutSessionMode
  ): Boolean {
    return when (finishWorkoutSessionMode) {
      WorkoutSessionTimerFacade.FinishWorkoutSessionMode.SHOW_RESULTS -> {
        finishTrainingInteractor.finishTrainingAndResolveResults(data)
      }

      WorkoutSessionTimerFacade.FinishWorkoutSessionMode.WITHOUT_RESULTS -> {
        // This branch always yields false, so stopping without results never navigates.
        finishTrainingInteractor.stopTrainingWithoutResults()
        false
      }
    }
  }

  override fun startTimer(workoutSessionId: Long, workoutTimerId: Long) {
    // Already running: the call does nothing and the existing session ids are kept, so callers
    // needing a specific session should check isSameTimer first.
    if (!globalTrainingTimer.isRunning) {
      globalTrainingTimer.start(
        /* courseId = */ workoutSessionId,
        /* trainingDayId = */ workoutTimerId,
        /* startTime = */ DateUtils.now()
      )
    }
  }

  override fun startListening() {
    if (isListening) {
      return
    }
    isListening = true
    globalTrainingTimer.addListener(listener)
    // get() on the WorkManager future blocks this coroutine's thread until the query finishes. The
    // worker counts as alive if any entry is RUNNING or ENQUEUED; if only finished or cancelled
    // entries remain, it is started again.
    appIoScope.launchTracking(context = EmptyCoroutineContext) {
      if (globalTrainingTimer.isRunning) {
        val workInfos =
          workoutSessionTimerWorkerLauncher.workManager.getWorkInfosForUniqueWork("WorkoutSessionTimerWorker").get()
        val isWorkerRunning = workInfos.any {
          it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
        }
        if (!isWorkerRunning) {
          Timber.tag("WorkoutSessionTimerFacade")
            .d("Training is running but worker is not, restarting worker")
          workoutSessionTimerWorkerLauncher.startWorker()
        }
      }
    }
  }

  override fun getWorkoutSessionTimerData(): WorkoutSessionTimerData? {
    // Reads through the companion accessor of WorkoutSessionTimer rather than the injected
    // globalTrainingTimer instance.
    return WorkoutSessionTimer.getTrainingData()
  }

  override fun getWorkoutSessionCurrentExerciseTimerData(): WorkoutSessionCurrentExerciseTimerData? {
    // Returns null if no preferences object is available; otherwise parsing of the stored value is
    // left to WorkoutSessionTimerPrefsMigration.
    val context = App.appContext
    val prefs =
      context.getSharedPreferences("global_training_timer_global_training_timer_prefs.xml", Context.MODE_PRIVATE)
        ?: return null

    return WorkoutSessionTimerPrefsMigration.readCurrentTimerData(
      context = context,
      preferences = prefs,
      serializedValue = prefs.getString(
        "global_training_timer_.current_data",
        ""
      )
    )
  }
}
