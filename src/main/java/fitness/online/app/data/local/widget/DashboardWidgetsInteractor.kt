/*
 * Stores dashboard widget edits locally and uploads them in the background. saveDashboardWidgets
 * merges an edit into the current layout, saves it as a pending snapshot for the active user and
 * starts the sync worker. syncPendingDashboardWidgets later sends that snapshot to the server and
 * clears it. A connection error keeps the snapshot for a retry, while any other error drops it and
 * records its id as sync failed.
 */
package fitness.online.app.data.local.widget

import androidx.work.ExistingWorkPolicy

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.extensions.isConnectionError

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class DashboardWidgetsInteractor(
    private val activeUserRepository: ActiveUserRepository,
    private val dashboardWidgetsConfigRepository: DashboardWidgetsConfigRepository,
    private val userUpdateRepository: UserUpdateRepository,
    private val workerLauncher: MobileWidgetsSyncWorkerLauncher,
) {
    /** The widgets' stored layout and its pending sync, as the dashboard reads them. */
    val configRepository: DashboardWidgetsConfigRepository get() = dashboardWidgetsConfigRepository


    fun getDashboardMobileWidgets(): MobileWidgets {
        return dashboardWidgetsConfigRepository.getDashboardMobileWidgets()
    }

    fun getDashboardWidgets(): List<Widget> {
        return dashboardWidgetsConfigRepository.getDashboardWidgets()
    }

    /**
     * The check runs on the resolved layout, so a pending edit that is not yet synced already
     * counts.
     */
    fun isDashboardWidgetEnabled(widgetType: WidgetType, exerciseId: String?): Boolean {
        return getDashboardMobileWidgets().isWidgetEnabled(widgetType, exerciseId)
    }

    fun observeDashboardWidgets(): Flow<List<Widget>> {
        return dashboardWidgetsConfigRepository.observeDashboardWidgets()
    }

    fun observeSyncFailedSnapshotId(): Flow<Long?> {
        return dashboardWidgetsConfigRepository.observeSyncFailedSnapshotId()
    }

    suspend fun saveDashboardWidgets(widgets: List<Widget>): Result<Unit> {
        return coRunCatching {
            // With no active user the block ends early, and the call reports success without
            // saving anything.
            val activeUser = activeUserRepository.activeUser ?: return@coRunCatching
            // The base is the resolved layout, so the new widgets are merged into any pending edit
            // that is not yet synced.
            val mobileWidgets = dashboardWidgetsConfigRepository.getDashboardMobileWidgets()
                .mergeWith(widgets)
            dashboardWidgetsConfigRepository.savePendingDashboardWidgetsJson(
                userId = activeUser.userId,
                mobileWidgetsJson = mobileWidgets.toString()
            )

            // With REPLACE, unfinished work under the same name gives way to this run, which reads
            // the latest pending snapshot.
            workerLauncher.launch("MobileWidgetsSyncWorker", existingWorkPolicy = ExistingWorkPolicy.REPLACE)
        }.onFailure { error ->
            Timber.e(error, "Failed to save dashboard widgets locally")
        }
    }

    suspend fun syncPendingDashboardWidgets(): DashboardWidgetsSyncResult {
        // Nothing pending counts as success, so the worker has nothing to repeat.
        val pendingSnapshot = dashboardWidgetsConfigRepository.getPendingSnapshotForSync()
            ?: return DashboardWidgetsSyncResult.Success
        // The id is taken before the block, so the failure branch can clear and mark this same
        // snapshot.
        val snapshotId = pendingSnapshot.snapshotId

        return coRunCatching {
            val activeUser = requireNotNull(activeUserRepository.activeUser) {
                "Active user must be loaded before mobile widgets sync"
            }
            // A snapshot saved by a different user is discarded instead of being sent under the
            // current account.
            if (activeUser.userId != pendingSnapshot.userId) {
                dashboardWidgetsConfigRepository.clearPendingSnapshot(snapshotId = snapshotId)
                return@coRunCatching
            }

            val mobileWidgets = requireNotNull(MobileWidgets.from(pendingSnapshot.mobileWidgetsJson)) {
                "Pending dashboard widgets JSON is invalid"
            }

            userUpdateRepository.updateMobileWidgetsSnapshot(activeUser, mobileWidgets)
            // The clear comes only after the upload returns, so a failed upload leaves the
            // snapshot for the handling below.
            dashboardWidgetsConfigRepository.clearPendingSnapshot(snapshotId = snapshotId)
            // Drops the failed-sync mark if it belongs to this snapshot
            val pendingStorage = dashboardWidgetsConfigRepository.pendingStorage
            val syncFailedSnapshotId = pendingStorage.storage.getValueOrNull(pendingStorage.syncFailedSnapshotIdKey)
            // A failure mark that belongs to another snapshot id stays in place.
            if (syncFailedSnapshotId != null && syncFailedSnapshotId == snapshotId) {
                pendingStorage.storage.remove(pendingStorage.syncFailedSnapshotIdKey)
            }
        }.fold(
            onSuccess = { DashboardWidgetsSyncResult.Success },
            onFailure = { error ->
                Timber.i(error, "Error on sync mobile widgets")
                when {
                    // Only connection errors keep the snapshot, so the worker can try again later
                    // with the same data.
                    error.isConnectionError() -> DashboardWidgetsSyncResult.Retry
                    else -> {
                        // Other errors drop the snapshot and store its id, so observers of the
                        // failed id learn which saved layout was not synced.
                        dashboardWidgetsConfigRepository.clearPendingSnapshot(snapshotId = snapshotId)
                        val pendingStorage = dashboardWidgetsConfigRepository.pendingStorage
                        pendingStorage.storage.setValue(pendingStorage.syncFailedSnapshotIdKey, snapshotId)
                        DashboardWidgetsSyncResult.Failed
                    }
                }
            }
        )
    }
}
