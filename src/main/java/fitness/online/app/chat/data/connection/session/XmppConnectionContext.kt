/*
 * Bundles a connection with an epoch number and its session key as one value.
 */
package fitness.online.app.chat.data.connection.session

import org.jivesoftware.smack.tcp.XMPPTCPConnection

data class XmppConnectionContext(
    val connection: XMPPTCPConnection,
    val connectionEpoch: Long,
    val sessionKey: XmppSessionKey,
)
