/*
 * Tracks the device's connectivity and publishes it as a state flow of ConnectionInfo snapshots.
 * refresh starts three collectors in appIoScope. The first registers a default-network callback
 * while the app is in the foreground and removes it in the background. The second turns the
 * callback's events into snapshots after a 600 ms debounce, and the third copies
 * validated-internet status into a Crashlytics key. All read methods derive from
 * connectionInfoState.
 */
package fitness.online.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsKey
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class NetworkConnectionObserverImpl(
    private val appIoScope: AppIoScope,
    private val contextHolder: AppContextHolder,
    private val foregroundObserver: AppForegroundObserver,
    private val crashlyticsFacade: CrashlyticsFacade,
) : NetworkConnectionObserver {

    private val connectionInfoState = MutableStateFlow(NetworkConnectionObserver.ConnectionInfo())

    /**
     * A one-slot buffer with DROP_OLDEST keeps tryEmit from failing, so in a burst only the newest
     * event survives. A null event means "look up the active network".
     */
    private val networkEvents = MutableSharedFlow<Network?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Stamped into each published snapshot, so two snapshots with the same fields still compare
     * unequal and the state flow emits both.
     */
    private val updateCounter = AtomicLong()

    /**
     * Held only while in the foreground, so that this exact instance can later be unregistered.
     */
    private var networkCallback: NetworkCallback? = null

    private val connectivityManager by lazy {
        // Null if the service is not a ConnectivityManager. Registration is then skipped and every
        // lookup yields the default ConnectionInfo.
        contextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    override fun refresh() {
        foregroundObserver.observeForeground()
            .distinctUntilChanged()
            .onEach(::handleForegroundState)
            .launchInTracking(appIoScope)

        // Events closer than 600 ms apart collapse into the last one. For example, onAvailable
        // followed 100 ms later by onCapabilitiesChanged gives one lookup, and mapLatest cancels a
        // lookup that is overtaken by a newer event.
        networkEvents
            .debounce(600)
            .mapLatest { network ->
                val manager = connectivityManager ?: return@mapLatest NetworkConnectionObserver.ConnectionInfo()
                // A null event falls back to the current active network, which may itself be null.
                val activeNetwork = network ?: manager.activeNetwork
                val capabilities = manager.getNetworkCapabilities(activeNetwork)

                if (capabilities != null) {
                    val hasWiFiConnection = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    val hasCellularConnection = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    val hasVpnConnection = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    val hasValidatedInternetConnection =
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    // VPN and validation do not count here. An unvalidated Wi-Fi network gives
                    // hasConnection true and hasValidatedInternet false.
                    val hasConnection = hasWiFiConnection || hasCellularConnection

                    NetworkConnectionObserver.ConnectionInfo(
                        networkId = activeNetwork?.networkHandle,
                        hasConnection = hasConnection,
                        hasWiFi = hasWiFiConnection,
                        hasCellular = hasCellularConnection,
                        hasVpn = hasVpnConnection,
                        hasValidatedInternet = hasValidatedInternetConnection,
                    )
                } else {
                    NetworkConnectionObserver.ConnectionInfo()
                }
            }
            .onEach { info ->
                connectionInfoState.update { info.copy(revision = updateCounter.incrementAndGet()) }
            }
            .launchInTracking(appIoScope)

        // The state flow delivers its current value first, so the key is set once at startup and
        // again on every new revision.
        connectionInfoState
            .onEach { info ->
                crashlyticsFacade.setCustomKey(CrashlyticsKey.NetworkConnection, info.hasValidatedInternet.toString())
            }
            .launchInTracking(appIoScope)
    }

    /**
     * Before the first lookup completes, this reports the default ConnectionInfo's value.
     */
    override fun isConnected(): Boolean = connectionInfoState.value.hasConnection

    override val connectionInfo: NetworkConnectionObserver.ConnectionInfo get() = connectionInfoState.value

    /**
     * This is not deduplicated. Because each revision is a new state, the same boolean can arrive
     * repeatedly.
     */
    override fun observeConnection(): Flow<Boolean> = connectionInfoState
        .map { it.hasConnection }

    override fun observeConnectionInfo(): StateFlow<NetworkConnectionObserver.ConnectionInfo> = connectionInfoState.asStateFlow()

    override fun observeInternetValidated(): Flow<Boolean> = connectionInfoState
        .map { it.hasValidatedInternet }

    override fun observeWiFiConnection(): Flow<Boolean> = connectionInfoState
        .map { it.hasWiFi }

    private fun handleForegroundState(isForeground: Boolean) {
        if (isForeground) {
            // Removing any earlier callback first keeps a second foreground signal from leaving
            // two callbacks registered.
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
            networkCallback = null
            NetworkCallback().apply {
                connectivityManager?.registerDefaultNetworkCallback(this)
                networkCallback = this
            }
            // Queues an immediate lookup of the active network instead of waiting for a callback.
            networkEvents.tryEmit(null)
        } else {
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
            networkCallback = null
        }
    }

    /**
     * An inner class so that it can write to the observer's event flow and state.
     */
    private inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            networkEvents.tryEmit(network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities,
        ) {
            networkEvents.tryEmit(network)
        }

        /**
         * Emits null so the lookup reads whatever network is now active rather than the lost one.
         */
        override fun onLost(network: Network) {
            networkEvents.tryEmit(null)
        }

        override fun onUnavailable() {
            // Skips the debounce and writes a disconnected snapshot directly, with a fresh
            // revision.
            connectionInfoState.value = NetworkConnectionObserver.ConnectionInfo(
                hasConnection = false,
                hasValidatedInternet = false,
                revision = updateCounter.incrementAndGet(),
            )
        }
    }
}
