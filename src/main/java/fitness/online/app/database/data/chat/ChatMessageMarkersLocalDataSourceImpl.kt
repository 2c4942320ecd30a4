/*
 * Applies chat read and displayed markers to stored message statuses, running each call inside one
 * database transaction. Single-chat markers go straight to the status resolver. Inbox snapshots
 * are first mapped from companion user id to chat id, and then each marker that is present is
 * forwarded.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatInboxState
import fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase

class ChatMessageMarkersLocalDataSourceImpl(
    private val roomDatabase: AppAuthDatabase,
    private val chatListDao: ChatListDao,
    private val chatMessageStatusResolver: ChatMessageStatusResolver,
) : ChatMessageMarkersLocalDataSource {
    override suspend fun handleIncomingReadMarker(chatId: Long, readExternalId: Long) {
        roomDatabase.runTransaction {
            chatMessageStatusResolver.onIncomingReadMarker(chatId, readExternalId)
        }
    }

    override suspend fun handleOutgoingDisplayed(chatId: Long, displayedExternalId: Long) {
        roomDatabase.runTransaction {
            chatMessageStatusResolver.onOutgoingDisplayedMarker(chatId, displayedExternalId)
        }
    }

    override suspend fun updateAfterInboxState(inboxStates: List<ChatInboxState>) {
        // An empty list returns before a transaction is opened or the chat list is queried.
        if (inboxStates.isEmpty()) return
        roomDatabase.runTransaction {
            // One query covers all companions, and if two chats share a userId, associate keeps
            // the last one.
            val chatIdByUserId = chatListDao.getChatsByUserIds(inboxStates.map { it.companionUserId })
                .associate { chat -> chat.userId to chat.chatId }
            inboxStates.forEach { inboxState ->
                val chatId = chatIdByUserId[inboxState.companionUserId] ?: return@forEach
                // A null marker means there is nothing to apply, and the read and displayed
                // markers are handled independently.
                inboxState.lastReadExternalId?.let { readExternalId ->
                    chatMessageStatusResolver.onIncomingReadMarker(chatId, readExternalId)
                }
                inboxState.peerDisplayedExternalId?.let { displayedExternalId ->
                    chatMessageStatusResolver.onOutgoingDisplayedMarker(chatId, displayedExternalId)
                }
            }
        }
    }

    override suspend fun updateMessageStatusesByChatIds(chatIds: Set<Long>) {
        if (chatIds.isEmpty()) return
        roomDatabase.runTransaction {
            chatMessageStatusResolver.resolveStatusesByChatIds(chatIds)
        }
    }
}
