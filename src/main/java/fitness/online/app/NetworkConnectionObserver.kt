/*
 * Keeps a live snapshot of the device's network state in a state flow and exposes it as plain
 * reads and as flows derived from it. Once onInit has run, each foreground change from
 * AppForegroundObserver either reads the current state and registers a default-network callback,
 * or unregisters that callback. Every callback event rebuilds the whole snapshot through
 * queryConnectionInfo. The same flow also mirrors the validated-internet flag into a Crashlytics
 * custom key.
 */
package fitness.online.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class NetworkConnectionObserver(
    private val appIoScope: AppIoScope,
    private val context: Context,
    private val foregroundObserver: AppForegroundObserver,
    private val crashlyticsFacade: CrashlyticsFacade,
) {

    /**
     * The all-false default means no usable network. As a data class, equal snapshots compare
     * equal, so the state flow does not re-emit them.
     */
    data class ConnectionInfo(
        val hasConnection: Boolean = false,
        val hasWiFi: Boolean = false,
        val hasCellular: Boolean = false,
        val hasValidatedInternet: Boolean = false,
    )

    /**
     * Set only while the app is in the foreground, so the same instance can be unregistered when
     * it leaves.
     */
    private var networkCallback: NetworkCallback? = null

    /**
     * Fetched once on first use. The safe cast yields null instead of throwing, and every query
     * then returns the all-false ConnectionInfo.
     */
    private val connectivityManagerLazy = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val _connectionState = MutableStateFlow(ConnectionInfo())

    /**
     * Reads the current snapshot, which stays all false until the first foreground query.
     */
    val isConnected: Boolean
        get() = _connectionState.value.hasConnection

    @Deprecated("Replace with connectionInfo based approach only")
    fun observeConnection(): Flow<Boolean> =
        _connectionState.map { it.hasConnection }

    fun observeInternetValidated(): Flow<Boolean> =
        _connectionState.map { it.hasValidatedInternet }

    fun observeWiFiConnection(): Flow<Boolean> =
        _connectionState.map { it.hasWiFi }

    val connectionInfo: ConnectionInfo
        get() = _connectionState.value

    fun getConnectivityManager(): ConnectivityManager? {
        return connectivityManagerLazy.value
    }

    /**
     * Nothing updates the state until this runs.
     */
    fun onInit() {
        // Listen for network changes only while the app is in the foreground
        foregroundObserver.observeForeground()
            .onEach(::onForegroundChanged)
            .launchIn(appIoScope)
        // The key is written for the initial value and afterwards only on distinct snapshots.
        _connectionState
            .onEach {
                crashlyticsFacade.setCustomKey(
                    CrashlyticsKey.NetworkConnection,
                    it.hasValidatedInternet.toString(),
                )
            }
            .launchIn(appIoScope)
    }

    private fun onForegroundChanged(isForeground: Boolean) {
        if (isForeground) {
            // Seeds the state from the active network right away, so readers do not wait for a
            // callback event.
            _connectionState.update {
                queryConnectionInfo(getConnectivityManager(), null)
            }
            val networkCallback = NetworkCallback()
            getConnectivityManager()?.registerDefaultNetworkCallback(networkCallback)
            this.networkCallback = networkCallback
        } else {
            networkCallback?.let {
                getConnectivityManager()?.unregisterNetworkCallback(it)
            }
            this.networkCallback = null
        }
    }

    companion object {
        fun queryConnectionInfo(
            connectivityManager: ConnectivityManager?,
            network: Network?,
        ): ConnectionInfo {
            // With no manager, every query returns the all-false snapshot.
            if (connectivityManager == null) {
                return ConnectionInfo()
            }

            // Check network type using NetworkCapabilities
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                network ?: connectivityManager.activeNetwork
            ) ?: return ConnectionInfo()
            val hasWiFi =
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            val hasCellular =
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

            // Only Wi-Fi and cellular count. For example, an Ethernet-only network gives
            // hasConnection false even when hasValidatedInternet is true.
            val hasConnection = hasWiFi || hasCellular

            // Check internet connection
            val hasValidatedInternet =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            // hasValidatedInternet needs both the internet capability and the system's validation
            // of it.
            return ConnectionInfo(
                hasConnection = hasConnection,
                hasWiFi = hasWiFi,
                hasCellular = hasCellular,
                hasValidatedInternet = hasValidatedInternet
            )
        }
    }

    /**
     * An inner class, so it can write the owner's state. Each event replaces the whole snapshot
     * instead of patching fields.
     */
    private inner class NetworkCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            _connectionState.update {
                queryConnectionInfo(getConnectivityManager(), network)
            }
        }

        /**
         * Passes null so the snapshot describes whichever network is active now, not the one that
         * was lost.
         */
        override fun onLost(network: Network) {
            _connectionState.update {
                queryConnectionInfo(getConnectivityManager(), null)
            }
        }

        /**
         * The supplied capabilities are not read; they are queried again for the network.
         */
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            _connectionState.update {
                queryConnectionInfo(getConnectivityManager(), network)
            }
        }

        override fun onUnavailable() {
            _connectionState.update {
                ConnectionInfo()
            }
        }
    }
}
