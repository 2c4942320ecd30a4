/*
 * Reduces connection info to a network id and a VPN flag, compared by data-class equality.
 */
package fitness.online.app.chat.data.connection.session

import fitness.online.app.core.connectivity.NetworkConnectionObserver

data class NetworkSignature(
    val networkId: Long?,
    val hasVpn: Boolean,
) {
    companion object {
        /**
         * Copies networkId, which may be null, and hasVpn straight from the observer's info.
         */
        fun from(connectionInfo: NetworkConnectionObserver.ConnectionInfo): NetworkSignature {
            return NetworkSignature(
                networkId = connectionInfo.networkId,
                hasVpn = connectionInfo.hasVpn,
            )
        }
    }
}
