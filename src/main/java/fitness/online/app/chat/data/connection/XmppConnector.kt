package fitness.online.app.chat.data.connection

import kotlinx.coroutines.flow.Flow
import org.jivesoftware.smack.tcp.XMPPTCPConnection

/**
 * Single entry point for opening, reusing, replacing and closing the one chat connection.
 */
interface XmppConnector {
    /**
     * Connected carries the live connection, so observers can use it without calling connect.
     */
    sealed class XmppStatus {
        data object Disconnected : XmppStatus()
        data class Connected(
            val connection: XMPPTCPConnection,
        ) : XmppStatus()
    }

    /**
     * Emits status changes for the shared connection.
     */
    fun observeStatus(): Flow<XmppStatus>

    /**
     * Returns the current active xmpp connection or establishes a new one with the given `params`.
     * In case multiple simultaneous calls with the same `params` are made all of them will get the same connection result.
     * In case there is an already opened connection with same `params`, that connection is returned.
     * In case there is an already opened connection that differs from `params`, the old connection is automatically closed
     * and a new connection is established.
     * In case there is neither connection nor an attempt to establish one with `params`, new connection will be established
     */
    suspend fun connect(params: XmppAuthConnectionParams): XMPPTCPConnection

    suspend fun refreshConnection(): XMPPTCPConnection

    suspend fun disconnect()

    suspend fun release()
}
