/*
 * Keeps a local invoice store filled from the server for paging by cursor: each load turns the
 * load type into the id of the last invoice already held, fetches one page, and stores the users,
 * invoices and paid statistics it returns. Remote fetches happen only on append or through
 * refresh, because the initial refresh is skipped.
 */
package fitness.online.app.data.local.invoices

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.ServiceInvoicesLocalDataSource
import timber.log.Timber

/**
 * Paging RemoteMediator implementation for service invoices.
 *
 * The initial refresh is skipped; [refresh] triggers a reload of the first page.
 */
@OptIn(ExperimentalPagingApi::class)
class ServiceInvoicesRemoteMediator(
    private val remoteDataSource: ServiceInvoicesRemoteDataSource,
    private val localDataSource: ServiceInvoicesLocalDataSource,
    private val paidInvoiceStatisticsRepository: PaidInvoiceStatisticsRepository,
    private val usersRepository: UsersRepository
) : RemoteMediator<Int, ServiceInvoice>() {

    /**
     * Sent unchanged with every remote request as the service type filter.
     */
    var filterServiceType: TrainerServiceType? = null

    override suspend fun initialize(): InitializeAction = InitializeAction.SKIP_INITIAL_REFRESH

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ServiceInvoice>
    ): MediatorResult {
        // Cursor choice: REFRESH asks for the first page, PREPEND gets the -1 sentinel, and APPEND
        // uses the last loaded invoiceId, which is null when nothing is loaded, so it also fetches
        // the first page.
        val lastId: Long? = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> -1L
            LoadType.APPEND -> state.lastItemOrNull()?.invoiceId
        }

        // Prepending is not supported
        if (lastId != null && lastId == -1L) {
            // Reports prepend as finished right away without a network call.
            return MediatorResult.Success(true)
        }

        return try {
            val (usersShort, invoices, statistics) = remoteDataSource.getActiveTrainerInvoices(
                filterServiceType = filterServiceType,
                lastItemId = lastId,
                limit = state.config.pageSize
            )

            // Users and statistics are saved together with the invoices from the same response.
            usersRepository.saveUsersShort(usersShort)
            localDataSource.upsertServiceInvoices(invoices)
            paidInvoiceStatisticsRepository.setStatistics(statistics)

            // For example, with pageSize 50 and 30 invoices returned, pagination ends; exactly 50
            // returned means another append may follow.
            MediatorResult.Success(endOfPaginationReached = invoices.size < state.config.pageSize)
        } catch (e: Exception) {
            Timber.e(e, "Error on getting invoices: $loadType, $state")
            MediatorResult.Error(e)
        }
    }

    /**
     * The empty state gives a null cursor and a limit of 50; the result of load is ignored.
     */
    suspend fun refresh() {
        load(
            LoadType.REFRESH,
            PagingState(
                pages = listOf(),
                anchorPosition = null,
                config = PagingConfig(pageSize = 50),
                leadingPlaceholderCount = 0
            )
        )
    }

    companion object
}
