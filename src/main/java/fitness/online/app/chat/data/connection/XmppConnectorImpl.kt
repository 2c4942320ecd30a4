/*
 * Keeps one XMPP TCP connection for the chat and reports its state. connect builds a new
 * connection for new params, or reuses the held one, clears its pause flag and then connects and
 * logs in on a single-threaded IO dispatcher. disconnect marks the connection paused and closes it
 * but keeps it for reuse, while release also forgets it. Smack callbacks push Connected or
 * Disconnected into the state flow returned by observeStatus. Closures on error and failed pings
 * call the registered reconnect listener.
 */
package fitness.online.app.chat.data.connection

import fitness.online.app.chat.data.connection.XmppConnector.XmppStatus
import fitness.online.app.chat.domain.exception.XmppConnectionException
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.ping.PingFailedListener
import timber.log.Timber

internal class XmppConnectorImpl(
    private val connectionFactory: XmppConnectionFactory,
    private val connectionListenersInstaller: XmppConnectionListenersInstaller,
) : XmppConnector {

    /**
     * Parallelism of one makes connect and login calls from concurrent callers run one after
     * another on the same connection.
     */
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(1, name = "ChatConnectionContext")
    private val callbacks = XmppConnectionCallbacks(
        connectionListener = ConnectionListenerImpl(),
        pingFailedListener = PingFailedListenerImpl()
    )
    /**
     * Null before the first connect and after release; isOnPause, set by disconnect, makes
     * requireConnection reject the connection until connect clears it.
     */
    private var connectionInfo: ConnectionInfo? = null
    private val status: MutableStateFlow<XmppStatus> = MutableStateFlow(XmppStatus.Disconnected)

    private var reconnectListener: ReconnectListener? = null

    override suspend fun connect(params: XmppAuthConnectionParams): XMPPTCPConnection {
        // Params that are not equal to the held ones, such as another user, drop the old
        // connection so a new one is built; equal params keep it.
        if (connectionInfo?.connectionParams != params) release()
        // Listeners are installed only when a connection is created, so a reused connection does
        // not get them a second time.
        val info = connectionInfo?.copy(isOnPause = false) ?: run {
            val connection = connectionFactory.createConnection(params, callbacks)
            connectionListenersInstaller.install(connection)
            ConnectionInfo(
                xmppConnection = connection,
                connectionParams = params,
                isOnPause = false
            )
        }
        connectionInfo = info

        return reconnectInternal()
    }

    override suspend fun disconnect() {
        // The pause flag is set before closing so that later refreshConnection calls throw instead
        // of reopening the connection.
        connectionInfo = connectionInfo?.copy(isOnPause = true)
        val connection = connectionInfo?.xmppConnection
        // A connected connection gets a graceful disconnect; otherwise instantShutdown is tried,
        // and a null connection does nothing. Failures are only logged.
        if (connection != null && connection.isConnected) {
            coRunCatching { connection.disconnect() }
                .onFailure { Timber.w(it, "Failed to gracefully disconnect XMPP connection") }
        } else {
            coRunCatching { connection?.instantShutdown() }
                .onFailure { Timber.w(it, "Failed to force-shutdown stale XMPP connection") }
        }
    }

    private fun requireConnection(): XMPPTCPConnection {
        val connection = connectionInfo?.xmppConnection
            ?: throw XmppConnectionException("No xmpp connection found")
        if (connectionInfo?.isOnPause == true) {
            throw XmppConnectionException("connectionInfo?.isOnPause == true")
        }
        return connection
    }

    override fun observeStatus(): Flow<XmppStatus> = status

    override suspend fun refreshConnection(): XMPPTCPConnection {
        var connection = requireConnection()
        if (!connection.isConnected || !connection.isAuthenticated) {
            connection = reconnectInternal()
        }
        return connection
    }

    // Connects and logs in on the single-threaded connection dispatcher.
    private suspend fun reconnectInternal(): XMPPTCPConnection = withContext(dispatcher) {
        val connection = requireConnection()

        // Connect and login errors are logged, not thrown, and the check below decides the result.
        // isActive skips steps after cancellation, and runInterruptible lets cancellation
        // interrupt the blocking Smack calls.
        coRunCatching {
            if (isActive && !connection.isConnected) {
                runInterruptible { connection.connect() }
            }
            if (isActive && !connection.isAuthenticated) {
                runInterruptible { connection.login() }
            }
        }.onFailure { Timber.e(it, "Failed to connect internal to XMPP server ${connectionInfo?.connectionParams?.credentials?.userName}") }

        // Whether a step threw or was skipped, the caller gets XmppConnectionException naming
        // host, port and service domain.
        if (!connection.isConnected || !connection.isAuthenticated)
            throw XmppConnectionException("reconnectInternal failed for ${connection.host}:${connection.port} ${connection.xmppServiceDomain}")

        connection
    }

    /**
     * There is a single slot, so a new registration replaces the previous listener.
     */
    fun registerReconnectListener(listener: ReconnectListener) {
        reconnectListener = listener
    }

    override suspend fun release() {
        // disconnect runs first while connectionInfo still holds the connection it has to close.
        disconnect()
        connectionInfo = null
    }

    companion object

    private data class ConnectionInfo(
        val xmppConnection: XMPPTCPConnection,
        val connectionParams: XmppAuthConnectionParams,
        val isOnPause: Boolean
    )

    private inner class ConnectionListenerImpl: ConnectionListener {
        /**
         * Counts closures on error since the last successful authentication.
         */
        private var errorCount = 0

        override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
            errorCount = 0
            // runBlocking holds the Smack callback thread until the emit returns.
            runBlocking { status.emit(XmppStatus.Connected(connection as XMPPTCPConnection)) }
        }

        override fun connectionClosed() {
            runBlocking { status.emit(XmppStatus.Disconnected) }
        }

        override fun connectionClosedOnError(e: Exception?) {
            errorCount++
            runBlocking {
                status.emit(XmppStatus.Disconnected)
                try {
                    // For example, the first three error closures after a login each call
                    // onReconnect; the fourth and later only emit Disconnected until authenticated
                    // resets the count.
                    if (errorCount <= 3) {
                        reconnectListener?.onReconnect()
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    private inner class PingFailedListenerImpl: PingFailedListener{
        override fun pingFailed() {
            // Unlike error closures, failed pings call the listener with no count limit.
            // Exceptions it throws are swallowed.
            runBlocking {
                try {
                    reconnectListener?.onReconnect()
                } catch (_: Exception){
                }
            }
        }
    }

    interface ReconnectListener{
        fun onReconnect()
    }
}
