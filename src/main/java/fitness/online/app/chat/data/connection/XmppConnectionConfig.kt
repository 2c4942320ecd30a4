/*
 * Holds the XMPP domain, host name and port used to open a connection.
 */
package fitness.online.app.chat.data.connection

class XmppConnectionConfig(
    val xmppDomain: String,
    val xmppHost: String,
    val xmppPort: Int
)
