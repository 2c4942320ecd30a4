package fitness.online.app.core.connectivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NetworkConnectionObserver {
    /**
     * Текущее состояние сети.
     */
    val connectionInfo: ConnectionInfo

    /**
     * Быстрый снимок текущего состояния сети.
     */
    fun isConnected(): Boolean

    /**
     * Принудительное обновление состояния сети.
     */
    fun refresh()

    /**
     * True, когда есть хоть какое-то сетевое соединение (Wi-Fi, сотовая или VPN).
     */
    @Deprecated(
        "observeConnectionInfo() is orchestration's primary source of truth.",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * HIDDEN makes this unreachable from Kotlin callers; observeConnectionInfo() carries the same
     * state and more.
     */
    fun observeConnection(): Flow<Boolean>

    /**
     * True, когда Android подтверждает, что есть реальный доступ в интернет.
     */
    fun observeInternetValidated(): Flow<Boolean>

    /**
     * True, когда устройство подключено к Wi-Fi сети.
     */
    fun observeWiFiConnection(): Flow<Boolean>

    /**
     * Полная снимок состояния сети. Удобно для отладки, телеметрии или расширенной логики.
     */
    fun observeConnectionInfo(): StateFlow<ConnectionInfo>

    /**
     * Defaults describe an offline state with no network id. hasConnection can be true while
     * hasValidatedInternet is false.
     */
    data class ConnectionInfo(
        val networkId: Long? = null,
        val hasConnection: Boolean = false,
        val hasWiFi: Boolean = false,
        val hasCellular: Boolean = false,
        val hasVpn: Boolean = false,
        val hasValidatedInternet: Boolean = false,
        val revision: Long = 0L,
    )
}
