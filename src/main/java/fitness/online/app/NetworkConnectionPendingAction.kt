/*
 * Runs an action once, after the connection observer first reports validated internet, either as a
 * suspending call or as an Rx Completable.
 */
package fitness.online.app

import fitness.online.app.core.connectivity.NetworkConnectionObserver
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable

class NetworkConnectionPendingAction(
    private val networkConnectionObserver: NetworkConnectionObserver
) {

    suspend fun doSingleActionOnConnectionAppear(action: suspend () -> Unit) {
        // Suspends until the first true value; null or false emissions are skipped.
        networkConnectionObserver.observeInternetValidated().filter { it == true }.first()
        action()
    }

    @JvmOverloads
    fun doSingleActionOnConnectionAppearRx(action: Runnable, threadToRunOn: Scheduler = AndroidSchedulers.mainThread()): Completable {
        // The wait subscribes on IO; observeOn precedes andThen, so the action runs on
        // threadToRunOn.
        return rxCompletable {
            networkConnectionObserver.observeInternetValidated().filter { it == true }.first()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(threadToRunOn)
            .andThen(Completable.fromAction { action.run() })
    }

}
