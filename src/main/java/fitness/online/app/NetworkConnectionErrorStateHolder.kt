/*
 * Tracks error keys in a concurrent set so each key's message shows once until validated internet
 * returns; a change to validated clears the set so keys can show again.
 */
package fitness.online.app

import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

class NetworkConnectionErrorStateHolder(
    appIoScope: AppIoScope,
    networkConnectionObserver: NetworkConnectionObserver
) {

    val errorKeys = ConcurrentHashMap.newKeySet<String>()

    init {
        networkConnectionObserver
            .observeInternetValidated()
            .distinctUntilChanged()
            .onEach { isInternetValid ->
                if (isInternetValid)
                    errorKeys.clear()
            }
            .launchInTracking(appIoScope)
    }

    /**
     * add returns true only for a key not yet present.
     */
    fun shouldShowMessage(key: String): Boolean = errorKeys.add(key)
}
