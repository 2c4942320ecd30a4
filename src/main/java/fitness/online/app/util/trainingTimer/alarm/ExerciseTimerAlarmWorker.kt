/*
 * Runs the delayed background job that ExerciseTimerAlarm enqueues, with this tag and key, for
 * timers at least 30 seconds away. It reads the timer from its input data and asks the shared
 * facade to show the notification if needed.
 */
package fitness.online.app.util.trainingTimer.alarm

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import fitness.online.app.util.getSerializable
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade

class ExerciseTimerAlarmWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    companion object {
        const val WORKER_TAG = "TimerAlarmWorker"
        const val DATA_KEY = "${WORKER_TAG}_Data"
    }

    private val timerFacade: ExerciseTimerFacade = ExerciseTimerFacade.getInstance()

    override fun doWork(): Result {
        // When nothing is stored under DATA_KEY, the work still reports success, so WorkManager
        // does not retry it.
        val timerData: ExerciseTimerData = inputData.getSerializable(DATA_KEY) as ExerciseTimerData?
            ?: return Result.success()

        timerFacade.showNotificationIfNeeded(timerData)

        return Result.success()
    }


}
