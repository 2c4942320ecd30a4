/*
 * Keeps the active user's workout statistics cached locally and refetches them from the remote
 * source once the stored sync timestamp is at least one day old. Reads always come from the local
 * store. ensureStatisticsLoaded does a cheap age check, and fetchAndCacheStatistics repeats it
 * under a mutex before fetching, saving and advancing the timestamp. The observing flow merges the
 * local stream with a watcher on the sync timestamp, so each timestamp emission triggers a check,
 * and a fresh save reaches callers through the local stream.
 */
package fitness.online.app.data.repository.userstats

import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.flatMapLatestOrNull
import fitness.online.app.core.extensions.mapToUnit
import fitness.online.app.core.network.api.feature.userstats.UserWorkoutStatisticsRemoteDataSource
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.database.api.UserWorkoutStatisticLocalDataSource
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class UserWorkoutStatisticsRepository(
    private val syncStorage: SyncStorage,
    private val activeUserRepository: ActiveUserRepository,
    private val localDataSource: UserWorkoutStatisticLocalDataSource,
    private val remoteDataSource: UserWorkoutStatisticsRemoteDataSource,
    private val clock: Clock,
) {

    /**
     * Serializes fetches: a second caller waits, then finds the first caller's saved value and new
     * timestamp, and returns without a network call.
     */
    private val mutex = Mutex()

    suspend fun ensureStatisticsLoaded(userId: Long, statisticsSync: Instant) {
        val threshold = statisticsSync.plus(CACHE_TTL_DAYS, ChronoUnit.DAYS)
        // Example: a sync at 10:00 gives a threshold of 10:00 the next day, and any earlier
        // instant returns here without fetching.
        if (clock.instant().isBefore(threshold)) return

        fetchAndCacheStatistics(userId).onFailure { throwable ->
            Timber.e(throwable, "Failed to fetch statistics for userId=$userId")
        }
    }

    private suspend fun fetchAndCacheStatistics(
        userId: Long
    ): Result<UserWorkoutStatistics> = mutex.withLock {
        val syncBefore = syncStorage.userStatsSyncedTS
        val cached = localDataSource.getStatistics(userId)
        // A cached value is served until one day has passed since the last sync
        if (cached != null &&
            clock.instant().isBefore(syncBefore.plus(CACHE_TTL_DAYS, ChronoUnit.DAYS))
        ) {
            return Result.success(cached)
        }

        val remote = remoteDataSource.fetchStatistics(userId)
        if (remote.isSuccess) {
            val statistics = remote.getOrThrow()
            localDataSource.saveStatistics(statistics)
            // The timestamp advances only if nothing replaced it during the fetch, such as
            // clear(), which runs without the mutex.
            if (syncStorage.userStatsSyncedTS == syncBefore) {
                syncStorage.userStatsSyncedTS = clock.instant()
            }
        }
        return remote.onFailure { throwable ->
            Timber.e(throwable, "Failed to fetch workout statistics")
        }
    }

    /**
     * Resets the stored sync key to 0 and deletes every cached statistics row, without taking the
     * mutex.
     */
    suspend fun clear() {
        syncStorage.storage.setValue(
            syncStorage.userStatsSyncedKey,
            0L,
        )
        localDataSource.deleteAll()
    }

    suspend fun getActiveUserStatistics() = coRunCatching {
        // With no active user, the result is a success holding null.
        val userId = activeUserRepository.activeUserCore?.userId ?: return@coRunCatching null
        val statisticsSync = syncStorage.userStatsSyncedTS
        ensureStatisticsLoaded(userId, statisticsSync)
        localDataSource.getStatistics(userId)
    }

    fun observeActiveUserStatistics(): Flow<UserWorkoutStatistics?> =
        activeUserRepository
            .observeActiveUser()
            .map { it?.core?.userId }
            .distinctUntilChanged()
            .flatMapLatestOrNull { userId ->
                val localStatisticsFlow =
                    localDataSource.observeStatistics(userId)

                // Emits nothing; only triggers a refresh whenever the sync timestamp changes
                val remoteWatcher = syncStorage
                    .observeUserStatsSyncedTS()
                    .transform<Instant, UserWorkoutStatistics> { statisticsSync ->
                        ensureStatisticsLoaded(userId, statisticsSync)
                    }

                // Only the local flow emits values; the watcher just runs checks.
                merge(localStatisticsFlow, remoteWatcher)
            }

    suspend fun refreshStatistics(): Result<Unit> = coRunCatching {
        val userId = activeUserRepository.activeUserCore?.userId ?: return@coRunCatching
        // This still returns the cached value while it is less than a day old; a fetch failure is
        // rethrown here so it becomes this call's failure.
        fetchAndCacheStatistics(userId).mapToUnit().getOrThrow()
    }

    companion object {
        private const val CACHE_TTL_DAYS = 1L
    }
}
