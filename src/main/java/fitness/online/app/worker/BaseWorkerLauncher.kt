/*
 * Enqueues one-time WorkManager jobs for one fixed worker class under a unique work name. launch
 * and launchAndWait both build their request through createWorkRequest, so overriding that method
 * changes both. launchAndWait also suspends until the work finishes and returns a Result that
 * fails on FAILED work or any thrown error. stop cancels the work by name.
 */
package fitness.online.app.worker

import androidx.concurrent.futures.await
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

abstract class BaseWorkerLauncher(
    private val workManager: WorkManager,
    private val workerClass: Class<out ListenableWorker>,
) {

    open fun createWorkRequest(
        workerClass: Class<out ListenableWorker>,
        data: Data?,
    ): OneTimeWorkRequest {
        // Work stays pending until a network connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Retries start after a 10 second delay that grows exponentially.
        val request = OneTimeWorkRequest.Builder(workerClass)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10000,
                TimeUnit.MILLISECONDS
            )
            .setConstraints(constraints)
            .apply {
                if (data != null) {
                    setInputData(data)
                }
            }
            .build()
        return request
    }

    open fun launch(
        workName: String,
        inputData: Data? = null,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
    ) {
        val uploadWorkRequest = createWorkRequest(workerClass = workerClass, data = inputData)

        // With the default KEEP policy, a second launch under the same name is ignored while
        // earlier work of that name is unfinished.
        workManager.enqueueUniqueWork(
            workName,
            existingWorkPolicy,
            uploadWorkRequest
        )
    }

    suspend fun launchAndWait(
        workName: String,
        inputData: Data? = null,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP,
    ): Result<Unit> =
        coRunCatching {
            val uploadWorkRequest = createWorkRequest(workerClass = workerClass, data = inputData)
            val pending = workManager.enqueueUniqueWork(
                workName,
                existingWorkPolicy,
                uploadWorkRequest
            )
            // Waits for the enqueue operation itself to complete, so an enqueue failure throws and
            // becomes a failed Result.
            pending.result.await()
            // Under KEEP with existing work of this name, this request is not enqueued, so the
            // existing unfinished work of this name is observed instead.
            val uniqueInfos = workManager.getWorkInfosForUniqueWork(workName).await()
            // Prefers this request's id. If that id is absent, as with kept existing work, it
            // takes the first unfinished work of that name, and otherwise falls back to the
            // request id.
            val id = uniqueInfos.firstOrNull { it.id == uploadWorkRequest.id }?.id
                ?: uniqueInfos.firstOrNull { !it.state.isFinished }?.id
                ?: uploadWorkRequest.id
            val workInfoFlow = workManager.getWorkInfoByIdFlow(id)
            // Suspends until the work reaches a finished state
            workInfoFlow.first {
                // A null WorkInfo ends the wait with an error.
                it ?: error("Work for $id failed, check the logs")
                when (it.state) {
                    WorkInfo.State.FAILED -> error("Work for $id failed, check the logs")
                    else -> Unit
                }
                // CANCELLED also ends the wait, so work cancelled through stop still yields a
                // successful Result.
                it.state in setOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.CANCELLED)
            }
            Unit
        }

    open fun stop(workName: String) {
        workManager.cancelUniqueWork(workName)
    }
}
