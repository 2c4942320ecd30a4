/*
 * Keeps the user's measurements in a local store and keeps that store in step with the remote
 * service. A paged list reads local rows while a remote mediator fills them. A separate one-time
 * sync saves the full set for charts, and a persisted flag marks when it has succeeded. Create,
 * update and delete go to the remote service first. Only on success is the change mirrored locally
 * and the active user refreshed. The constructor starts watching connectivity, so a sync is
 * attempted whenever the connection comes back for an active user.
 */
package fitness.online.app.measurement.data

import android.net.Uri
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.database.api.MeasurementsLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class MeasurementsRepository(
    private val appIoScope: AppIoScope,
    private val syncStorage: SyncStorage,
    private val remoteDataSource: MeasurementsRemoteDataSource,
    private val localDataSource: MeasurementsLocalDataSource,
    private val listRemoteMediator: MeasurementsListRemoteMediator,
    private val networkObserver: NetworkConnectionObserver,
    private val activeUserRepository: ActiveUserRepository,
) {

    /**
     * Guards the flag check and job launch together, so concurrent callers cannot start two sync
     * jobs.
     */
    private val mutex = Mutex()

    /**
     * Holds the most recently launched sync; while it is active, new sync requests are ignored,
     * and clear cancels it.
     */
    private var syncJob: Job? = null

    init {
        // Start syncing once the internet connection becomes available for an active user
        networkObserver.observeInternetValidated()
            .distinctUntilChanged()
            .onEach { isConnected ->
                if (isConnected && activeUserRepository.isActiveUserSet()) {
                    // Because of distinctUntilChanged, only a change to connected triggers this,
                    // not repeated connected emissions.
                    syncMeasurementsAsync()
                }
            }
            .launchInTracking(appIoScope)
    }

    fun observeMeasurements(): Flow<PagingData<UserMeasurement>> {
        val config = PagingConfig(pageSize = 20, enablePlaceholders = false)
        // The factory makes a new local paging source on each invalidation, while the mediator
        // writes remote pages into the same local store.
        return Pager(
            config = config,
            initialKey = null,
            remoteMediator = listRemoteMediator,
            pagingSourceFactory = { localDataSource.getMeasurementsPagedForList() }
        ).flow
    }

    fun observeMeasurementById(id: Long) =
        localDataSource.observeMeasurementById(id)

    suspend fun getMeasurementById(measurementId: Long) =
        localDataSource.getMeasurementById(measurementId)

    suspend fun getLastMeasurement(): UserMeasurement? {
        return localDataSource.getLastMeasurement()
    }

    fun observeAllMeasurementPoints(): Flow<List<MeasurementChartPoint>> {
        return localDataSource.observeMeasurementPoints()
    }

    suspend fun getAllMeasurements(): List<MeasurementChartPoint> {
        return localDataSource.getAllMeasurements()
    }

    /**
     * Only the check and the launch hold the lock; the network call runs in the launched job, so
     * this returns before the sync finishes.
     */
    suspend fun syncMeasurementsAsync() {
        mutex.withLock {
            val storage = syncStorage.storage
            val isSync = storage.getValueOrDefault(syncStorage.measurementsSyncedKey, false)
            // Once a sync has succeeded, every later call returns here until clear resets the
            // flag.
            if (isSync) return

            if (syncJob?.isActive == true) return
            syncJob = appIoScope.launch {
                refreshMeasurementsLocal()
            }
        }
    }

    private suspend fun refreshMeasurementsLocal() {
        // The flag is set only on success, so a failure is just logged and the next reconnect or
        // call can retry.
        val result = remoteDataSource.getMeasurements(null, 1000)
        result.onSuccess {
            localDataSource.saveMeasurementsForCharts(it)
            syncStorage.storage.setValue(syncStorage.measurementsSyncedKey, true)
        }
        result.onFailure {
            Timber.e(it, "Error to sync measurements")
        }
    }

    private suspend fun refreshActiveUser() {
        activeUserRepository.refreshActiveUser().onFailure {
            Timber.e(it, "Failed to refresh active user after measurement change")
        }
    }

    suspend fun clear() {
        // Cancels the sync, deletes local rows, then resets the flag, so the next sync call
        // fetches everything again.
        syncJob?.cancel()
        localDataSource.deleteAll()
        syncStorage.storage.setValue(syncStorage.measurementsSyncedKey, false)
    }

    suspend fun getCachedMeasurementsCount(): Result<Long> {
        // Exceptions from the count query become Result.failure instead of propagating.
        return coRunCatching { localDataSource.getTotalMeasurementsCount() }
    }

    /**
     * Create a new user measurement
     */
    suspend fun createMeasurement(measurement: UserMeasurement): Result<UserMeasurement> {
        // A remote failure is returned unchanged and the local store is left untouched.
        return remoteDataSource.createMeasurement(measurement)
            .onSuccess { newMeasurement ->
                localDataSource.saveMeasurements(listOf(newMeasurement), clearSessionItems = false)
                // A failed user refresh is only logged; the measurement result stays successful.
                refreshActiveUser()
            }
    }

    suspend fun updateMeasurement(measurement: UserMeasurement): Result<UserMeasurement> {
        // If the measurement is not stored locally, this becomes a failure and the remote service
        // is never called.
        val oldMeasurementResult = coRunCatching {
            getMeasurementById(measurement.id)
                ?: throw IllegalArgumentException("Error to get measurement to update ${measurement.id}")
        }
        return oldMeasurementResult
            .fold(
                onSuccess = { oldMeasurement ->
                    remoteDataSource
                        .updateMeasurement(originalMeasurement = oldMeasurement, newMeasurement = measurement)
                },
                onFailure = { Result.failure(it) }
            )
            .onSuccess { updatedMeasurement ->
                localDataSource.saveMeasurements(listOf(updatedMeasurement), clearSessionItems = false)
                refreshActiveUser()
            }
    }

    /**
     * Delete a user measurement by ID
     */
    suspend fun deleteMeasurement(id: Long): Result<Unit> {
        return remoteDataSource.deleteMeasurement(id)
            .onSuccess {
                // The local row is removed only after the remote delete succeeds.
                localDataSource.deleteById(id)
                refreshActiveUser()
            }
    }

    suspend fun uploadMeasurementImage(imageUri: Uri): Result<AlternativeMediaAsset> {
        // The uploaded asset is returned to the caller and is not stored locally here.
        return remoteDataSource.uploadMeasurementImage(imageUri)
    }

    companion object
}
