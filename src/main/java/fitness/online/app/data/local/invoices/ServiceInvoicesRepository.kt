/*
 * Keeps service invoices in step between a remote source and a local store. Each write goes to the
 * remote side first, and its returned invoice is upserted locally, usually after the returned
 * short users are saved. Single-invoice reads check the local store first. Paged lists come from a
 * Pager that reads the local store and is fed by a remote mediator. A shared flow tells listeners
 * when a new invoice has been created, and blocking and Rx wrappers expose the suspend calls to
 * callers that are not coroutines.
 */
package fitness.online.app.data.local.invoices

import fitness.online.app.core.domain.model.user.Trainer
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.ServiceInvoicesLocalDataSource
import fitness.online.app.util.iconNotifications.NotificationCountersRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class ServiceInvoicesRepository(
    private val localDataSource: ServiceInvoicesLocalDataSource,
    private val remoteDataSource: ServiceInvoicesRemoteDataSource,
    private val remoteMediator: Provider<ServiceInvoicesRemoteMediator>,
    private val activeUserRepository: ActiveUserRepository,
    private val usersRepository: UsersRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) {

    /**
     * Has no replay or buffer, so an emission reaches only collectors that are active at that
     * moment; with none, the signal is lost.
     */
    private val newInvoiceAddedFlow = MutableSharedFlow<Unit>()

    /**
     * Unlike createNewServiceInvoice, this does not emit on newInvoiceAddedFlow.
     */
    suspend fun createInvoiceByCourse(courseId: Long): ServiceInvoice {
        val (users, newInvoice) = remoteDataSource.createInvoiceByCourse(courseId)
        usersRepository.saveUsersShort(users)
        saveInvoices(listOf(newInvoice))
        return newInvoice
    }

    suspend fun createNewServiceInvoice(params: CreateNewInvoiceParams) {
        val (users, newInvoice) = remoteDataSource.createNewInvoice(params)
        usersRepository.saveUsersShort(users)
        saveInvoices(listOf(newInvoice))
        // Emits only after the local upsert has finished.
        newInvoiceAddedFlow.emit(Unit)
    }

    suspend fun getInvoiceById(invoiceId: Long): ServiceInvoice? {
        // Try to get from local data source
        val localInvoice = localDataSource.getInvoiceById(invoiceId)
        if (localInvoice != null) {
            return localInvoice
        }
        // If not found locally, fetch from remote data source
        val pair = remoteDataSource.getInvoiceById(invoiceId) ?: return null
        // Users are saved before the invoice, matching the order used by the other remote-backed
        // calls.
        usersRepository.saveUsersShort(pair.first)
        saveInvoices(listOf(pair.second))
        return pair.second
    }

    /**
     * Blocks the calling thread until the lookup ends, which may include a network call on a local
     * miss.
     */
    fun getInvoiceByIdBlocking(invoiceId: Long): ServiceInvoice? = runBlocking {
        getInvoiceById(invoiceId)
    }

    suspend fun markInvoiceAsPaid(invoiceId: Long, shouldRefreshCounters: Boolean): ServiceInvoice {
        val (users, invoice) = remoteDataSource.markInvoiceAsPaid(invoiceId)
        usersRepository.saveUsersShort(users)
        saveInvoices(listOf(invoice))
        // When the flag is false, counters are left untouched so the caller can refresh them
        // itself.
        if (shouldRefreshCounters) {
            notificationCountersRepository.refreshCounters()
        }
        return invoice
    }

    /**
     * The Single is cold, so every subscription runs the remote call again on the io scheduler.
     */
    fun markInvoiceAsPaidRx(invoiceId: Long, shouldRefreshCounters: Boolean): Single<ServiceInvoice> =
        rxSingle {
            markInvoiceAsPaid(invoiceId, shouldRefreshCounters)
        }.subscribeOn(Schedulers.io())

    /**
     * Users are not saved here. A remote failure skips the upsert and the refresh and comes back
     * as the failed Result.
     */
    suspend fun markInvoiceAsRead(id: Long, shouldRefreshCounters: Boolean): Result<Unit> =
        remoteDataSource.markInvoiceAsRead(id)
            .mapCoCatching { invoice ->
                localDataSource.upsertServiceInvoices(listOf(invoice))
            }.onSuccess {
                // Runs only if the Result is still a success after the local upsert step.
                if (shouldRefreshCounters) {
                    notificationCountersRepository.refreshCounters()
                }
            }

    fun observeInvoices(filterServiceType: TrainerServiceType?): Flow<PagingData<ServiceInvoice>> {
        val config = PagingConfig(
            pageSize = PAGE_SIZE_DEFAULT,
            prefetchDistance = PAGE_SIZE_DEFAULT,
            initialLoadSize = PAGE_SIZE_DEFAULT
        )
        // Each call sets the filter on whatever mediator the provider returns before handing it to
        // the Pager.
        val remoteMediator = remoteMediator.get()
        remoteMediator.filterServiceType = filterServiceType
        // The source factory runs again on each invalidation, so the active user is read anew each
        // time.
        return Pager(
            config = config,
            pagingSourceFactory = {
                // With no active user no trainer id matches, so the list stays empty.
                localDataSource.observeInvoices(activeUserRepository.activeUser?.userId ?: 0L, filterServiceType)
            },
            remoteMediator = remoteMediator
        ).flow
    }

    fun observeNewInvoiceAdded(): Flow<Unit> = newInvoiceAddedFlow

    /**
     * The active user is read once, when this method is called, not when the flow is collected.
     * Without one, collectors complete at once with no values.
     */
    fun observeUnreadOrdersCount(): Flow<Long> {
        val activeUser = activeUserRepository.activeUser ?: run {
            Timber.e("Active user not found")
            return emptyFlow()
        }
        // Wrapping in flow defers the local query until collection; the second argument is true
        // only for a Trainer user.
        return flow {
            emitAll(
                localDataSource.observeUnreadOrdersCount(
                    activeUser.userId,
                    activeUser is Trainer,
                )
            )
        }
    }

    suspend fun refreshInvoices() {
        // Uses whatever instance the provider returns now, with its filter as last set on that
        // instance.
        remoteMediator.get().refresh()
    }

    suspend fun saveInvoices(invoices: List<ServiceInvoice>) {
        localDataSource.upsertServiceInvoices(invoices)
    }

    fun saveInvoicesBlocking(invoices: List<ServiceInvoice>) {
        runBlocking {
            localDataSource.upsertServiceInvoices(invoices)
        }
    }

    companion object {
        /**
         * Used as page size, prefetch distance and initial load size, so the first load fetches 50
         * rows.
         */
        private const val PAGE_SIZE_DEFAULT = 50
    }
}
