/*
 * Bundles the chat login credentials with the server settings that one XMPP connection is built
 * from.
 */
package fitness.online.app.chat.data.connection

import fitness.online.app.chat.data.model.XmppChatCredentials
import fitness.online.app.chat.data.model.XmppConnectionConfig

data class XmppAuthConnectionParams(
    val credentials: XmppChatCredentials,
    val connectionConfig: XmppConnectionConfig
)
