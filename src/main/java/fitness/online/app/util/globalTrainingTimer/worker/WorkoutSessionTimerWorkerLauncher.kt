/*
 * Schedules the workout session timer worker through WorkManager and records whether the timer
 * service is running. startWorker is the entry point. It only proceeds while the
 * WorkoutSessionTimer reports running, enqueues unique work through launch, and then calls
 * setServiceRunning. That call writes a preference flag and, on a background coroutine, tells the
 * training service to clear or stop its session.
 */
package fitness.online.app.util.globalTrainingTimer.worker

import android.content.Context
import android.os.Build

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import fitness.online.app.fit.GlobalFitClient
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.worker.BaseWorkerLauncher

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class WorkoutSessionTimerWorkerLauncher(
    private val context: Context,
    val workManager: WorkManager,
    private val workoutSessionTimer: WorkoutSessionTimer
) : BaseWorkerLauncher(
    workManager,
    WorkoutSessionTimerWorker::class.java
) {
    /**
     * SupervisorJob keeps one failed session call from cancelling later ones, and Dispatchers.IO
     * keeps these calls off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * On retry, WorkManager first waits 10 s, and the delay then grows exponentially (10 s, 20 s,
     * 40 s and so on). Input data is attached only when it is non-null.
     */
    override fun createWorkRequest(
        workerClass: Class<out ListenableWorker>,
        workData: Data?
    ): OneTimeWorkRequest {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        val builder = OneTimeWorkRequest.Builder(workerClass)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000L,
                TimeUnit.MILLISECONDS
            )
            .setConstraints(constraints)

        workData?.let { builder.setInputData(it) }

        return builder.build()
    }

    fun startWorker() {
        // When the timer is idle, neither the work nor the preference and session call happen, so
        // repeated calls have no effect.
        if (!workoutSessionTimer.isRunning()) {
            Timber.tag("GlobalTrainingWorkerLauncher")
                .d("Training is not running, skipping worker start")
            return
        }

        // The remaining arguments of launch take the defaults from the base declaration, because
        // an override cannot declare its own.
        launch("WorkoutSessionTimerWorker")
        setServiceRunning(context, true)
    }

    /**
     * apply writes the flag asynchronously. The session call runs in coroutineScope, so this
     * method returns before that call finishes, and its failures are only logged.
     */
    fun setServiceRunning(context: Context, isRunning: Boolean) {
        context.getSharedPreferences(
            "global_training_timer_global_training_timer_prefs.xml",
            Context.MODE_PRIVATE
        ).edit()
            .putBoolean("global_training_timer_.service_running", isRunning)
            .apply()

        coroutineScope.launch(CoroutineExceptionHandler { _, e ->
            Timber.tag("GlobalTrainingWorkerLauncher").e(e, "Training session call failed")
        }) {
            val service = GlobalFitClient.getInstance().getTrainingService()
            if (isRunning) {
                service.clearSession()
            } else {
                service.stopSession()
            }
        }
    }

    override fun launch(workName: String, inputData: Data?, existingWorkPolicy: ExistingWorkPolicy) {
        val workRequest = OneTimeWorkRequestBuilder<WorkoutSessionTimerWorker>()
            .apply {
                // Expedited work is requested only on Android 12 (S) and later. When the expedited
                // quota is used up, the request runs as ordinary work.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                }
            }
            .build()
        // existingWorkPolicy decides what happens when work with the same name is already pending
        // or running.
        workManager.enqueueUniqueWork(workName, existingWorkPolicy, workRequest)
    }

    companion object
}
