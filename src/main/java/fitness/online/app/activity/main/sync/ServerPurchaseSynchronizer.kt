/*
 * Refreshes the active user from the server on a 1000 ms interval through RxJava on the IO
 * scheduler and logs errors with Timber. A SerialDisposable holds the current request, which
 * cancelSync disposes and isSyncRunning inspects.
 */
package fitness.online.app.activity.main.sync

import fitness.online.app.activity.main.sync.base.AbstractBindSynchronizer
import fitness.online.app.data.repository.active_user.ActiveUserRepositoryJava
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ServerPurchaseSynchronizer : AbstractBindSynchronizer(1000L) {

    override fun cancelSync() {
        syncDisposable.get()?.dispose()
    }

    override fun performSync() {
        // The first call only clears the flag, later calls refresh the active user
        if (skipFirstSync) {
            skipFirstSync = false
            return
        }
        // Setting a new subscription disposes any previous request that is still in flight, so at
        // most one refresh is held.
        syncDisposable.set(
            activeUserRepository.refreshActiveUser()
                .subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it) })
        )
    }

    override fun isSyncRunning(): Boolean = syncDisposable.get()?.isDisposed == false

    private var skipFirstSync = true
    private val syncDisposable = SerialDisposable()
    /**
     * Resolved lazily, so the repository is first fetched on the second performSync call, the
     * first real refresh.
     */
    private val activeUserRepository: ActiveUserRepositoryJava by lazy {
        CacheProvider.activeUserRepository
    }
}
