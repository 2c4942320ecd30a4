/*
 * Converts between stored chat messages and the XMPP message model. Encoding fills the sender's
 * profile from the users repository with FetchStrategy.NONE. Decoding decides the direction by
 * comparing the sender with the active user and sets the initial status from that.
 */
package fitness.online.app.chat.data.model.mapper

import fitness.online.app.chat.domain.model.XmppMessage
import fitness.online.app.chat.domain.model.XmppMessageUser
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository

class XmppMessageMapper(
    private val activeUserRepository: ActiveUserRepository,
    private val usersRepository: UsersRepository,
) {

    /**
     * Throws when the repository returns no user record for the sender, so a message cannot be
     * encoded without that sender's profile.
     */
    suspend fun fromDomain(message: ChatMessage): XmppMessage {
        val userIdFrom = message.userIdFrom
        return XmppMessage(
            externalMessageId = message.externalId,
            messageId = message.id,
            userIdTo = message.userIdTo,
            userFrom = usersRepository.getUserShort(
                userId = userIdFrom,
                fetchStrategy = FetchStrategy.NONE,
            )?.core?.run {
                XmppMessageUser(
                    userId = userId,
                    firstName = profile.firstName,
                    lastName = profile.lastName,
                    avatarUrl = profile.avatarUrl,
                )
            } ?: throw IllegalArgumentException("No user information for $userIdFrom"),
            bodyText = message.bodyText,
            mediaAssets = message.mediaAssets,
            createTimeAt = message.createTime,
        )
    }

    fun toDomain(
        chatId: Long,
        xmppMessage: XmppMessage,
    ): ChatMessage {
        val activeUserId = activeUserRepository.requireActiveUserId()
        // A message whose sender equals the active user becomes OUTGOING with status SENT; any
        // other sender gives INCOMING with status NOT_READ.
        val type = when (activeUserId) {
            xmppMessage.userFrom.userId -> ChatMessageType.OUTGOING
            else -> ChatMessageType.INCOMING
        }
        return ChatMessage(
            id = xmppMessage.messageId,
            externalId = xmppMessage.externalMessageId,
            chatId = chatId,
            userIdFrom = xmppMessage.userFrom.userId,
            userIdTo = xmppMessage.userIdTo,
            bodyText = xmppMessage.bodyText,
            createTime = xmppMessage.createTimeAt,
            status = when (type) {
                ChatMessageType.OUTGOING -> ChatMessageStatus.SENT
                else -> ChatMessageStatus.NOT_READ
            },
            type = type,
            mediaAssets = xmppMessage.mediaAssets,
        )
    }

}
