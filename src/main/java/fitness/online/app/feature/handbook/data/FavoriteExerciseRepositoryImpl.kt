/*
 * Keeps favorite exercises in a local store that serves reads, and pushes local changes to the
 * server afterward. Adding or deleting first marks the local row PENDING_ADD or PENDING_DELETE
 * under the mutex. It then launches the remote call in the app scope, and if that call fails it
 * queues a WorkManager job. Refreshing copies the server list into the local store and then
 * replays every pending row through syncPendingChanges. The shared mutex makes the local
 * read-modify-write steps run one at a time, but the launched remote calls run outside it.
 */
package fitness.online.app.feature.handbook.data

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.favorites.FavoritesRemoteDataSource
import fitness.online.app.database.api.FavoriteExerciseLocalDataSource
import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity
import fitness.online.app.feature.handbook.data.work.FavoriteExerciseSyncWorker
import fitness.online.app.feature.handbook.domain.FavoriteExerciseRepository
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class FavoriteExerciseRepositoryImpl(
    private val appContextHolder: AppContextHolder,
    private val appScope: AppIoScope,
    private val remoteDataSource: FavoritesRemoteDataSource,
    internal val localDataSource: FavoriteExerciseLocalDataSource,
    internal val entityMapper: FavoritesEntityMapper,
    private val dispatcherProvider: DispatcherProvider
) : FavoriteExerciseRepository {
    /**
     * kotlinx Mutex is not reentrant, so callers must not hold it when calling syncPendingChanges;
     * refreshFavoriteExercises releases it first for this reason.
     */
    internal val mutex = Mutex()

    /**
     * The job waits for a network connection, and its backoff starts at 30 minutes and grows
     * exponentially. Because the unique name uses REPLACE, a new call replaces any job already
     * queued under that name, so at most one stays queued.
     */
    internal fun enqueueSyncWork() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<FavoriteExerciseSyncWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30L,
                TimeUnit.MINUTES
            )
            .build()

        WorkManager.getInstance(appContextHolder.requireContext())
            .enqueueUniqueWork(
                "FavoriteExerciseSyncWorker",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
    }


    /**
     * An existing row keeps its serverId and only changes status. A new row gets serverId -1,
     * which marks it as not yet on the server.
     */
    override suspend fun addFavoriteExercise(exerciseId: Long) {
        withContext(dispatcherProvider.io) {
            mutex.withLock {
                val favorite = localDataSource.getFavoriteExercise(exerciseId)
                val updatedFavorite = favorite?.copy(
                    syncStatus = SyncStatus.PENDING_ADD
                ) ?: FavoriteExerciseEntity(
                    exerciseId = exerciseId,
                    serverId = -1L,
                    syncStatus = SyncStatus.PENDING_ADD
                )
                localDataSource.saveFavoriteExercise(updatedFavorite)
            }
            // The caller returns once the local save is done. The row is read again when the
            // launched call runs, so a delete made in the meantime shows up as PENDING_DELETE and
            // the add is skipped.
            appScope.launch {
                addFavoriteRemotely(exerciseId, localDataSource.getFavoriteExercise(exerciseId))
                    .onFailure { enqueueSyncWork() }
            }
        }
    }

    override suspend fun deleteFavoriteExercise(exerciseId: Long) {
        withContext(dispatcherProvider.io) {
            mutex.withLock {
                // If nothing is stored there is nothing to delete, and this return also skips the
                // remote launch.
                val favorite = localDataSource.getFavoriteExercise(exerciseId) ?: return@withContext

                // -1 marks a favorite that was never stored on the server
                if (favorite.serverId == -1L) {
                    // The server never had this row, so dropping it locally finishes the delete
                    // and needs no remote call or sync job.
                    localDataSource.deleteFavoriteExercise(exerciseId)
                    return@withContext
                } else {
                    val updatedPlan = favorite.copy(
                        syncStatus = SyncStatus.PENDING_DELETE
                    )
                    // The row is kept rather than deleted so its serverId stays available for the
                    // remote delete. isFavoriteExercise already treats it as not a favorite.
                    localDataSource.saveFavoriteExercise(updatedPlan)
                }
            }
            // The row is read again here, so if a re-add has changed its status by then,
            // deletePendingFavorite does nothing.
            appScope.launch {
                deletePendingFavorite(exerciseId, localDataSource.getFavoriteExercise(exerciseId))
                    .onFailure { enqueueSyncWork() }
            }
        }
    }

    /**
     * Rows in any status except PENDING_DELETE count as favorites, so a PENDING_ADD row reads true
     * at once. This read does not take the mutex.
     */
    override suspend fun isFavoriteExercise(exerciseId: Long): Boolean {
        return localDataSource.getFavoriteExercise(exerciseId)
            ?.takeIf { it.syncStatus != SyncStatus.PENDING_DELETE } != null
    }

    /**
     * This mapping does not filter by sync status; it passes on the id of every row the local
     * source emits.
     */
    override fun observeFavoriteExercisesIds(): Flow<List<Long>> {
        return localDataSource
            .observeFavoriteExercises()
            .map { it.map(FavoriteExerciseEntity::exerciseId) }
    }

    override suspend fun refreshFavoriteExercises() {
        withContext(dispatcherProvider.io) {
            mutex.withLock {
                // The result of this pull is not checked, so the pending sync below runs whether
                // or not the server list was fetched.
                remoteDataSource.getFavorites()
                    .mapCoCatching { favoriteExercises ->
                        localDataSource.syncFavoriteExercises(favoriteExercises.map(entityMapper::mapToEntity))
                    }
            }

            // Execute pending changes after getting all data
            val syncResult = syncPendingChanges()

            // Only a failure in the pending sync queues background work; a failed pull alone does
            // not.
            if (syncResult.isFailure) {
                enqueueSyncWork()
            }
        }
    }

    /**
     * All additions are sent before any deletions, using one snapshot read under the lock. The
     * first failure stops the run, and every row not yet sent keeps its pending status for the
     * next attempt.
     */
    internal suspend fun syncPendingChanges(): Result<Unit> =
        withContext(dispatcherProvider.io) {
            mutex.withLock {
                val storedFavoriteExercises = localDataSource.getFavoriteExercises()

                val pendingAdditions = storedFavoriteExercises.filter { it.syncStatus == SyncStatus.PENDING_ADD }
                for (addedExercise in pendingAdditions) {
                    remoteDataSource.addFavorite(addedExercise.exerciseId)
                        .mapCoCatching { exerciseResponse ->
                            // The server response supplies the serverId for the stored row.
                            localDataSource.saveFavoriteExercise(entityMapper.mapToEntity(exerciseResponse))
                        }
                        .onFailure { exception ->
                            val error = "Failed to sync pending addition for exerciseId: ${addedExercise.exerciseId}"
                            Timber.e(exception, error)
                            // The returned error is the exception's cause if it has one, otherwise
                            // a new Throwable that carries the logged message.
                            return@withContext Result.failure(exception.cause ?: Throwable(error))
                        }
                }

                val pendingDeletions = storedFavoriteExercises.filter { it.syncStatus == SyncStatus.PENDING_DELETE }
                for (deletedExercise in pendingDeletions) {
                    // A row with serverId -1 gets success without a remote call, so its local row
                    // is simply removed.
                    deleteFavoriteRemotely(deletedExercise.serverId)
                        .mapCoCatching {
                            localDataSource.deleteFavoriteExercise(deletedExercise.exerciseId)
                        }
                        .onFailure { exception ->
                            val error = "Failed to sync pending deletion for exerciseId: ${deletedExercise.exerciseId}"
                            Timber.e(exception, error)
                            return@withContext Result.failure(exception.cause ?: Throwable(error))
                        }
                }

                Result.success(Unit)
            }
        }

    internal suspend fun addFavoriteRemotely(
        exerciseId: Long,
        entity: FavoriteExerciseEntity?
    ): Result<Unit> {
        // A missing row means it was already removed. Returning success keeps the caller from
        // queueing sync work.
        val actualEntity = entity ?: return Result.success(Unit)

        // The row was deleted before this launch ran, so the delete path owns it and nothing is
        // sent.
        if (actualEntity.syncStatus == SyncStatus.PENDING_DELETE) return Result.success(Unit)

        return remoteDataSource.addFavorite(exerciseId)
            .mapCoCatching { exerciseResponse ->
                localDataSource.saveFavoriteExercise(entityMapper.mapToEntity(exerciseResponse))
            }
    }

    internal suspend fun deletePendingFavorite(
        exerciseId: Long,
        entity: FavoriteExerciseEntity?
    ): Result<Unit> {
        val actualEntity = entity ?: return Result.success(Unit)

        // A row that is no longer PENDING_DELETE, for example re-added in the meantime, must not
        // be removed from the server.
        if (actualEntity.syncStatus != SyncStatus.PENDING_DELETE) return Result.success(Unit)

        return deleteFavoriteRemotely(actualEntity.serverId)
            .mapCoCatching {
                localDataSource.deleteFavoriteExercise(exerciseId)
            }
    }

    private suspend fun deleteFavoriteRemotely(serverId: Long): Result<Unit> {
        // -1 marks a favorite that was never stored on the server, so there is nothing to delete
        // remotely.
        if (serverId == -1L) return Result.success(Unit)
        return remoteDataSource.deleteFavorite(serverId)
    }
}
