/*
 * Refreshes the user's favorite exercises on a twelve-hour interval by launching the repository
 * refresh in the app IO scope. The Job is kept for the running check and for cancellation.
 */
package fitness.online.app.activity.main.sync

import fitness.online.app.activity.main.sync.base.AbstractBindSynchronizer
import fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository
import fitness.online.app.util.coroutines.AppIoScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserFavoriteExercisesSynchronizer(
    private val repository: FavoriteExerciseRepository,
    private val appScope: AppIoScope
) : AbstractBindSynchronizer(TimeUnit.HOURS.toMillis(12)) {

    private var syncJob: Job? = null

    /**
     * A null job (no sync launched yet) counts as running, as does an active job. A completed or
     * cancelled job does not.
     */
    override fun isSyncRunning(): Boolean = syncJob.let { job -> job == null || job.isActive }

    override fun performSync() {
        syncJob = appScope.launch { repository.refreshFavoriteExercises() }
    }

    override fun cancelSync() {
        syncJob?.cancel()
    }
}
