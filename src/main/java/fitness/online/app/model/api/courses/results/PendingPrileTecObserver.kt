/*
 * Watches the pending workout sets and schedules a sync worker. Each non-empty list that differs
 * from the previous one, once 600 ms pass with no newer emission, launches the work named
 * WORKOUT_RESULTS_SYNC and replaces any work already queued under that name.
 */
package fitness.online.app.model.api.courses.results

import androidx.work.ExistingWorkPolicy
import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.trainings.sync.PendingPrileTecSyncWorkerLauncher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class PendingPrileTecObserver(
    private val pendingLocalDataSource: PendingWorkoutResultLocalDataSource,
    private val appIoScope: AppIoScope,
    private val syncWorkerLauncher: PendingPrileTecSyncWorkerLauncher
) {
    fun initObserve() {
        appIoScope.launchTracking {
            pendingLocalDataSource.observeAllPendingSets()
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .debounce(DEBOUNCE)
                .collectLatest {
                    syncWorkerLauncher.launch(
                        "WORKOUT_RESULTS_SYNC",
                        existingWorkPolicy = ExistingWorkPolicy.REPLACE
                    )
                }
        }
    }

    private companion object {
        /**
         * Milliseconds: changes arriving closer together than this produce a single launch.
         */
        const val DEBOUNCE = 600L
    }
}
