/*
 * Syncs the handbook on a one-day interval by launching handbookRepository.syncHandbook in the app
 * IO scope. The launched Job is kept, so the running state can be checked and the work cancelled.
 */
package fitness.online.app.activity.main.sync

import fitness.online.app.activity.main.sync.base.AbstractBindSynchronizer
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.util.coroutines.AppIoScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HandbookSynchronizer(
    private val handbookRepository: HandbookRepository,
    private val appScope: AppIoScope
) : AbstractBindSynchronizer(TimeUnit.DAYS.toMillis(1)) {

    private var syncJob: Job? = null

    /**
     * A null job (before the first sync) counts as running, as does an active job. A finished or
     * cancelled job does not.
     */
    override fun isSyncRunning(): Boolean = syncJob.let { job -> job == null || job.isActive }

    override fun performSync() {
        syncJob = appScope.launch { handbookRepository.syncHandbook() }
    }

    override fun cancelSync() {
        syncJob?.cancel()
    }
}
