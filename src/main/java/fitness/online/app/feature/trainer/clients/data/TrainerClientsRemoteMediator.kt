/*
 * Paging remote mediator for one trainer clients tab. It pulls pages from the remote source, saves
 * their course details to the courses repository, and writes the items into the local source under
 * the tab's filter key, together with a remote key holding the next cursor and an end flag.
 * Refresh replaces the first page, append continues from the stored cursor, and prepend never
 * loads. A failure is logged and returned as an error result.
 */
package fitness.online.app.feature.trainer.clients.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.TrainerClientsLocalDataSource
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
class TrainerClientsRemoteMediator(
    private val tab: TrainerClientsTab,
    private val localDataSource: TrainerClientsLocalDataSource,
    private val remoteDataSource: TrainerClientsRemoteDataSource,
    private val trainingCoursesRepository: TrainingCoursesRepository
) : RemoteMediator<Int, TrainerClient>() {

    private val filterKey: String = tab.filterKey

    interface Factory {
        fun create(tab: TrainerClientsTab): TrainerClientsRemoteMediator
    }

    /**
     * A refresh runs whenever paging starts, even if local data already exists.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, TrainerClient>
    ) = coRunCatching {
        val beforeId = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return@coRunCatching MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> {
                val key = localDataSource.getRemoteKey(filterKey)
                // A missing key and a key marked as ended both stop appending. Only a key with
                // endReached set to false gets past this check.
                if (key?.endReached != false) {
                    return@coRunCatching MediatorResult.Success(endOfPaginationReached = true)
                }
                key.nextBeforeId ?: return@coRunCatching MediatorResult.Success(endOfPaginationReached = true)
            }
        }

        val limit = when (loadType) {
            // Refresh asks for the initial load size and later pages ask for the page size. The
            // end check below compares the result against this same limit.
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> state.config.pageSize
        }
        val page = remoteDataSource.fetchPage(tab, beforeId, limit).getOrThrow()
        // A short page means the server has nothing more to return.
        val endReached = page.rawItemsCount < limit
        // The raw count is used, so with a limit of 20 and 20 courses of which 3 lack invoices, 17
        // items are stored and paging still continues. Once the end is reached, the cursor is
        // stored as null.
        val nextBeforeId = if (endReached) null else page.nextBeforeId
        trainingCoursesRepository.saveCoursesDetails(page.details)

        when (loadType) {
            LoadType.REFRESH -> localDataSource.replaceFirstPage(filterKey, page.items, nextBeforeId, endReached)
            LoadType.APPEND -> localDataSource.appendPage(filterKey, page.items, nextBeforeId, endReached)
            LoadType.PREPEND -> Unit
        }
        MediatorResult.Success(endOfPaginationReached = endReached)
    }.getOrElse { throwable ->
        Timber.e(throwable, "Failed to paginate TrainerClients: tab=%s, loadType=%s", tab, loadType)
        MediatorResult.Error(throwable)
    }
}
