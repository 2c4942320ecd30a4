/*
 * Copies a ChatInboxState into a ChatListServerStateEntity field for field, with no defaults or
 * checks; lastMessageExternalId and unreadCount go to the columns prefixed with server.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatInboxState

class ChatListServerStateEntityMapper {

    fun fromInboxState(state: ChatInboxState): ChatListServerStateEntity {
        return ChatListServerStateEntity(
            companionUserId = state.companionUserId,
            lastReadExternalId = state.lastReadExternalId,
            peerDisplayedExternalId = state.peerDisplayedExternalId,
            serverLastMessageExternalId = state.lastMessageExternalId,
            firstUnreadExternalId = state.firstUnreadExternalId,
            serverUnreadCount = state.unreadCount
        )
    }
}
