/*
 * Contract for components that attach their listeners to a built XMPP connection.
 */
package fitness.online.app.chat.data.connection

import org.jivesoftware.smack.tcp.XMPPTCPConnection

interface XmppConnectionListenersInstaller {

    fun install(connection: XMPPTCPConnection)

}
