/*
 * Decides which dashboard widget layout applies to the active user, and holds the pending copy of
 * that layout that is not yet synced. Every read goes through resolveMobileWidgets, which tries
 * three sources in order: a pending snapshot of the same user, then the layout stored in the
 * user's extended details, then the default. The getters read the snapshot and the user once per
 * call, while observation recomputes whenever either one changes. Saving and clearing the pending
 * snapshot lock the same pendingStorage monitor, so a clear cannot remove a snapshot saved in
 * between.
 */
package fitness.online.app.data.local.widget

import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.util.mobileWidgetsModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

import timber.log.Timber

class DashboardWidgetsConfigRepository(
    private val activeUserRepository: ActiveUserRepository,
    val pendingStorage: DashboardWidgetsPendingStorage
) {

    companion object {
        private fun resolveMobileWidgets(
            pendingSnapshot: DashboardWidgetsPendingSnapshot?,
            activeUser: UserV2?
        ): MobileWidgets? {
            // No active user means no layout, which the public getters turn into an empty list or
            // the default.
            if (activeUser == null) return null
            // A snapshot left by another user is ignored, and one whose JSON fails to parse is
            // logged and skipped, so the user's stored layout is used instead.
            val pendingMobileWidgets = pendingSnapshot
                ?.takeIf { it.userId == activeUser.userId }
                ?.let { snapshot ->
                    MobileWidgets.from(snapshot.mobileWidgetsJson)
                        .also { parsed ->
                            if (parsed == null) {
                                Timber.e("Pending dashboard widgets JSON is invalid: snapshotId=${snapshot.snapshotId}")
                            }
                        }
                }
            // A user who never saved a widget list has the default one, as the edit and save paths
            // already assume (getDashboardMobileWidgets).
            return pendingMobileWidgets ?: activeUser.extendedDetails.mobileWidgetsModel() ?: MobileWidgets.getDefault()
        }
    }

    fun getDashboardWidgets(): List<Widget> {
        return resolveMobileWidgets(
            pendingSnapshot = pendingStorage.getPendingSnapshot(),
            activeUser = activeUserRepository.activeUser
        )
            ?.getOrderedWidgets()
            .orEmpty()
    }

    fun getDashboardMobileWidgets(): MobileWidgets {
        return resolveMobileWidgets(
            pendingSnapshot = pendingStorage.getPendingSnapshot(),
            activeUser = activeUserRepository.activeUser
        ) ?: MobileWidgets.getDefault()
    }

    /**
     * Emits again when either the pending snapshot or the active user changes, and drops a new
     * list that equals the last one.
     */
    fun observeDashboardWidgets(): Flow<List<Widget>> =
        combine(
            pendingStorage.observePendingSnapshot(),
            activeUserRepository.observeActiveUser()
        ) { pendingSnapshot, activeUser ->
            resolveMobileWidgets(pendingSnapshot, activeUser)?.getOrderedWidgets().orEmpty()
        }.distinctUntilChanged()

    fun savePendingDashboardWidgetsJson(userId: Long, mobileWidgetsJson: String) {
        synchronized(pendingStorage) {
            pendingStorage.savePendingSnapshot(userId, mobileWidgetsJson)
        }
    }

    fun clearPendingSnapshot(snapshotId: Long) {
        // Removes the pending snapshot only if it is still the one with the given id
        synchronized(pendingStorage) {
            val pendingSnapshot = pendingStorage.getPendingSnapshot()
            // Matching by id keeps a snapshot saved after the sync read its copy, so that newer
            // layout is still there to be sent.
            if (pendingSnapshot != null && pendingSnapshot.snapshotId == snapshotId) {
                pendingStorage.storage.remove(pendingStorage.pendingSnapshotKey)
            }
        }
    }

    fun getPendingSnapshotForSync(): DashboardWidgetsPendingSnapshot? =
        pendingStorage.getPendingSnapshot()

    fun observeSyncFailedSnapshotId(): Flow<Long?> =
        pendingStorage.observeSyncFailedSnapshotId()
}
