/*
 * Builds a Smack TCP connection to the chat server, taking the credentials, resource, domain, port
 * and host from the auth params. Chained setters store the optional listeners and the debug flag,
 * so they must be called before build(), which reads them. build() sets process-wide Smack
 * defaults and fills a configuration builder. It resolves the host through configureHostAddress,
 * then attaches listeners, keep-alive pings, automatic reconnection and delivery receipts to the
 * new connection. The connection is returned without being connected, so connecting and logging in
 * are left to the caller.
 */
package fitness.online.app.chat.data.connection

import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.ping.PingFailedListener
import org.jivesoftware.smackx.ping.PingManager
import org.jivesoftware.smackx.ping.android.ServerPingWithAlarmManager
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager
import timber.log.Timber
import teltaren.NullDebuggerFactory

/**
 * Построитель для xmpp-коннекшена
 */
class XmppConnectionBuilder(
    private val xmppResourceName: String,
    private val authParams: XmppAuthConnectionParams
) {

    /**
     * Written into the global SmackConfiguration.DEBUG on every build(). It stays false unless
     * setDebugMode changes it.
     */
    private var debugMode = false

    private var connectionListener: ConnectionListener? = null

    /**
     * When null, build() skips both the alarm-based server ping and the PingManager setup, so no
     * keep-alive pings are configured.
     */
    private var pingFailedListener: PingFailedListener? = null

    /**
     * Resolves the host name on the IO dispatcher so the DNS lookup does not block the caller's
     * thread, then pins the resulting address on the builder. On any failure, such as an unknown
     * host, the raw name is set instead and resolution is left to connection time. The same
     * builder is returned either way.
     */
    suspend fun configureHostAddress(builder: XMPPTCPConnectionConfiguration.Builder, host: String): XMPPTCPConnectionConfiguration.Builder {
        try {


            val ia = withContext(Dispatchers.IO) {
                InetAddress.getByName(host)
            }
            builder.setHostAddress(ia)
            Timber.i("Setting host address: $ia")

        } catch (t: Throwable) {
            Timber.w(t, "failed to get inet address from host: $host")


            /**
             * Не удалось получить адрес — передаём хост как есть
             */
            builder.setHost(host)

        }

        return builder
    }


    suspend fun build(): XMPPTCPConnection {
        // These SmackConfiguration calls change process-wide defaults, so each build() resets them
        // for every connection in the process.
        SmackConfiguration.setDefaultReplyTimeout(PACKET_REPLY_TIMEOUT)
        SmackConfiguration.DEBUG = debugMode
        SmackConfiguration.setDefaultSmackDebuggerFactory(NullDebuggerFactory())

        // setSendPresence returns the generic builder type, so the chain is cast back to the TCP
        // builder before host resolution adds the address.
        val builder = configureHostAddress(
            XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(authParams.credentials.userName, authParams.credentials.password)
                .setResource(xmppResourceName)
                .setXmppDomain(authParams.connectionConfig.xmppDomain)
                .setPort(authParams.connectionConfig.xmppPort)
                .setSendPresence(true) as XMPPTCPConnectionConfiguration.Builder, authParams.connectionConfig.xmppHost
        )

        val connection = XMPPTCPConnection(builder.build())
        Timber.i("XMPP connection params: " +
                "host=${connection.configuration.hostString}, " +
                "port=${connection.configuration.port}, " +
                "domain=${connection.configuration.xmppServiceDomain}")

        connectionListener?.let {
            connection.addConnectionListener(it)
        }

        pingFailedListener?.let {
            ServerPingWithAlarmManager.getInstanceFor(connection).isEnabled = true

            PingManager.getInstanceFor(connection)
                .apply {
                    // Smack counts this interval in seconds, so it is two minutes.
                    pingInterval = 120
                    registerPingFailedListener(it)
                }
        }


        // The per-connection check below turns reconnection on for this connection itself,
        // whatever the global default did for it.
        ReconnectionManager.setEnabledPerDefault(true)
        ReconnectionManager.getInstanceFor(connection).run {
            if (!isAutomaticReconnectEnabled) {
                enableAutomaticReconnection()
            }
        }




        DeliveryReceiptManager.getInstanceFor(connection).apply{
            // With this mode every incoming receipt request is answered. The next call adds a
            // receipt request to outgoing messages.
            autoReceiptMode = DeliveryReceiptManager.AutoReceiptMode.always
            autoAddDeliveryReceiptRequests()
        }

        return connection
    }

    fun setConnectionListener(connectionListener: ConnectionListener): XmppConnectionBuilder {
        this.connectionListener = connectionListener
        return this
    }

    fun setDebugMode(isDebug: Boolean): XmppConnectionBuilder {
        debugMode = isDebug
        return this
    }

    fun setPingFailedListener(pingFailedListener: PingFailedListener): XmppConnectionBuilder {
        this.pingFailedListener = pingFailedListener
        return this
    }

    companion object {

        /**
         * Milliseconds passed to setDefaultReplyTimeout, i.e. ten seconds.
         */
        const val PACKET_REPLY_TIMEOUT = 10_000


    }

}
