/*
 * Runs pending mobile widget synchronisation as a WorkManager job built on the active-user
 * training sync base class, which calls the overridden syncWork hook. The interactor does all the
 * syncing, and this class only turns its result into a work result.
 */
package fitness.online.app.data.local.widget

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.trainings.sync.ActiveUserTrainingSyncWorker

/**
 * Фоновая синхронизация локальных изменений мобильных виджетов.
 *
 * Синхронизация делегируется в [DashboardWidgetsInteractor]; здесь только маппинг результата
 * в [ListenableWorker.Result].
 */
class MobileWidgetsSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    activeUserRepository: ActiveUserRepository,
    val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
) : ActiveUserTrainingSyncWorker(appContext, workerParams, activeUserRepository) {

    /**
     * Success ends the work, Retry asks WorkManager to run it again later, and Failed stops it
     * without another attempt.
     */
    override suspend fun syncWork(): Result = when (dashboardWidgetsInteractor.syncPendingDashboardWidgets()) {
        DashboardWidgetsSyncResult.Success -> Result.success()
        DashboardWidgetsSyncResult.Retry -> Result.retry()
        DashboardWidgetsSyncResult.Failed -> Result.failure()
    }

    companion object {
        const val WORKER_NAME = "MobileWidgetsSyncWorker"
    }
}
