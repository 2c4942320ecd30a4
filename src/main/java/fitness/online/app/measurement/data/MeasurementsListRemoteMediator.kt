package fitness.online.app.measurement.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.database.api.MeasurementsLocalDataSource
import javax.inject.Inject

/**
 * Loads the measurement list page by page from the server into the local store, which the list
 * pages from. Pages go back in time: each one asks for the measurements before the oldest one
 * loaded. A refresh replaces the stored list; nothing is ever prepended.
 */
@OptIn(ExperimentalPagingApi::class)
class MeasurementsListRemoteMediator @Inject constructor(
    private val remoteDataSource: MeasurementsRemoteDataSource,
    private val localDataSource: MeasurementsLocalDataSource,
) : RemoteMediator<Int, UserMeasurement>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, UserMeasurement>
    ): MediatorResult {
        val beforeId = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> state.lastItemOrNull()?.id
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        val limit = state.config.pageSize
        return remoteDataSource.getMeasurements(beforeId = beforeId, limit = limit)
            .fold(
                onSuccess = { measurements ->
                    localDataSource.saveMeasurements(
                        measurements,
                        clearSessionItems = loadType == LoadType.REFRESH
                    )
                    MediatorResult.Success(endOfPaginationReached = measurements.size < limit)
                },
                onFailure = { MediatorResult.Error(it) }
            )
    }
}
