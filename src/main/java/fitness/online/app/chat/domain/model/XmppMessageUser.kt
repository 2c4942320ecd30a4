/*
 * Sender of an XMPP message: user id plus optional name parts and avatar URL.
 */
package fitness.online.app.chat.domain.model

data class XmppMessageUser(
    val userId: Long,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?
)
