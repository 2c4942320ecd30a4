/*
 * Ties the base worker launcher to the mobile widgets sync worker class.
 */
package fitness.online.app.data.local.widget

import androidx.work.WorkManager
import fitness.online.app.worker.BaseWorkerLauncher

class MobileWidgetsSyncWorkerLauncher(
    workManager: WorkManager,
) : BaseWorkerLauncher(
    workManager = workManager,
    workerClass = MobileWidgetsSyncWorker::class.java,
)
