/*
 * Pairs the connection listener and ping-failure listener that XmppConnectionFactory hands to the
 * connection builder.
 */
package fitness.online.app.chat.data.connection

import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smackx.ping.PingFailedListener

class XmppConnectionCallbacks(
    val connectionListener: ConnectionListener,
    val pingFailedListener: PingFailedListener
)
