package fitness.online.app.util.trainingTimer.alarm

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import fitness.online.app.App
import fitness.online.app.util.putSerializable
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade
import java.util.concurrent.TimeUnit

object ExerciseTimerAlarm {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Вот это надежируем
     * Если секунды таймера = 0, то вообще не надежируем.
     * Иначе используем Handler, а если до срабатывания не меньше 30 секунд,
     * то дополнительно используем androidx.work.OneTimeWorkRequest.
     */
    @JvmStatic
    fun updateAlarm(timerToRun: ExerciseTimerData) {
        cancelAlarm()

        // Если секунды таймера = 0, то вообще не надежируем.
        val remainingSeconds = timerToRun.remainingSeconds
        if (remainingSeconds > 0) {
            val millis = remainingSeconds * 1000L
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Токен нужен, чтобы при отмене удалить только свои колбэки.
                mainHandler.postDelayed(
                    { ExerciseTimerFacade.getInstance().showNotificationIfNeeded(timerToRun) },
                    this,
                    millis
                )
            } else {
                mainHandler.postDelayed(
                    { ExerciseTimerFacade.getInstance().showNotificationIfNeeded(timerToRun) },
                    millis
                )
            }

            // Если до срабатывания не меньше 30 секунд, то дополнительно используем androidx.work.OneTimeWorkRequest.
            if (millis >= 30_000L) {
                val inputData = Data.Builder()
                    .putSerializable(ExerciseTimerAlarmWorker.DATA_KEY, timerToRun)
                    .build()

                val workRequest = OneTimeWorkRequest.Builder(ExerciseTimerAlarmWorker::class.java)
                    .setInitialDelay(millis, TimeUnit.MILLISECONDS)
                    .setInputData(inputData)
                    .addTag(ExerciseTimerAlarmWorker.WORKER_TAG)
                    .build()

                WorkManager.getInstance(App.appContext).enqueue(workRequest)
            }
        }
    }

    /**
     * Вот это разрежируем.
     */
    fun cancelAlarm() {
        mainHandler.removeCallbacksAndMessages(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                this
            else
                null
        )
        WorkManager.getInstance(App.appContext).cancelAllWorkByTag(ExerciseTimerAlarmWorker.WORKER_TAG)
    }
}
