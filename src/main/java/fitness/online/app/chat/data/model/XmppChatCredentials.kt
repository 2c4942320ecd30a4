/*
 * Holds the user name and password for an XMPP chat login.
 */
package fitness.online.app.chat.data.model

data class XmppChatCredentials(val userName: String, val password: String)
