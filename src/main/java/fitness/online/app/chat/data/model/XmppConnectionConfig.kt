/*
 * Groups the XMPP domain, host and port used to describe a connection.
 */
package fitness.online.app.chat.data.model

data class XmppConnectionConfig(val xmppDomain: String, val xmppHost: String, val xmppPort: Int)
