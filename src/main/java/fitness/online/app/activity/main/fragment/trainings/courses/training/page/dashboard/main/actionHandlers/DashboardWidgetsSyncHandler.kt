/*
 * Shows a general error once for each failed dashboard widget sync. onInit starts an intent that
 * keeps collecting failed snapshot ids. An emitted id counts only if it equals the id stored in
 * pending storage. That stored id is removed before the error is posted.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.util.exception.ShowTextResException
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost

class DashboardWidgetsSyncHandler(
	private val containerHost: ContainerHost<ViewState, SideEffect>,
	private val dashboardWidgetsInteractor: DashboardWidgetsInteractor
) {
	fun onInit() = containerHost.intent {
		// collectLatest drops unfinished handling of an older id when a newer one arrives. Each
		// onInit call adds another collector.
		dashboardWidgetsInteractor.observeSyncFailedSnapshotId().collectLatest { failedId ->
			if (failedId == null) return@collectLatest
			val dashboardPendingStorage = dashboardWidgetsInteractor.configRepository.pendingStorage
			val knownFailedId = dashboardPendingStorage.storage.getValueOrNull<Long>(
				key = dashboardPendingStorage.syncFailedSnapshotIdKey
			)
			// Suppose 5 is emitted. With 5 stored, the error is shown; with 7 stored or no value,
			// it is skipped. Once consumed, an id cannot trigger the error again.
			if (knownFailedId == null || knownFailedId != failedId) return@collectLatest

			// Consume the stored failed-sync signal before reporting it.
			dashboardPendingStorage.storage.remove(dashboardPendingStorage.syncFailedSnapshotIdKey)

			// The cause is a new exception built here, not the sync's own error.
			postSideEffect(
				ViewEffect.ShowError(
					ShowTextResException(
						textRes = R.string.error_general,
						cause = IllegalStateException("Dashboard widgets sync failed")
					)
				)
			)
		}
	}
}
