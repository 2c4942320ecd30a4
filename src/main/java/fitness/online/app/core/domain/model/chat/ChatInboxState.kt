/*
 * Per-companion inbox snapshot in which every message id marker may be null, while the unread
 * count never is.
 */
package fitness.online.app.core.domain.model.chat

data class ChatInboxState(
    val companionUserId: Long,
    val lastReadExternalId: Long?,
    val lastMessageExternalId: Long?,
    val peerDisplayedExternalId: Long?,
    val firstUnreadExternalId: Long?,
    val unreadCount: Long,
)
