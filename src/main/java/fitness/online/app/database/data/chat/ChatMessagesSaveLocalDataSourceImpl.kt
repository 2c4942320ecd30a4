/*
 * Writes chat messages and their media assets into the local database, either merged into what is
 * stored or replacing a chat's stored history. Both public methods ignore an empty list and run
 * inside one transaction. In that transaction, messages are upserted and their media links
 * rebuilt, and then statuses are recomputed for every chat the batch touches. The force path first
 * clears the stored messages of each chat in the batch.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.database.api.ChatMessagesSaveLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.data.media.MediaAssetDao
import fitness.online.app.database.data.media.MediaAssetEntity

class ChatMessagesSaveLocalDataSourceImpl(
    private val roomDatabase: AppAuthDatabase,
    private val chatMessageDao: ChatMessageDao,
    private val mediaAssetDao: MediaAssetDao,
    private val chatMessageStatusResolver: ChatMessageStatusResolver
) : ChatMessagesSaveLocalDataSource {

    private suspend fun forceUpdateMessagesInternal(messages: List<ChatMessage>) {
        messages.forEach {
            // SENDING and SEND_ERROR messages survive the wipe, so unsent outgoing messages are
            // not lost when the chat is replaced.
            val except = listOf(ChatMessageStatus.SENDING, ChatMessageStatus.SEND_ERROR)
            chatMessageDao.removeMessagesByChatIdExceptStatuses(it.chatId, except)
        }
        saveMessagesInternal(messages)
    }

    private suspend fun resolveStatusesAfterSave(messages: List<ChatMessage>) {
        val chatIds = messages.map { it.chatId }.toSet()
        chatMessageStatusResolver.resolveStatusesByChatIds(chatIds)
        // Only the incoming batch is scanned here, while the call before it covers every stored
        // message of the touched chats.
        chatMessageStatusResolver.markOutgoingReadByIncomingMessages(messages)
    }

    private suspend fun saveMediaAssets(messages: List<ChatMessage>) {
        val messagesIds = messages.map { it.id }
        // This read must come before the cross refs are removed below, or the previously linked
        // asset ids could no longer be found.
        val existedMediaAssetsIds = chatMessageDao.getMediaAssetIdsOfMessages(messagesIds)
        val mediaAssets = messages.flatMap { it.mediaAssets }
        val mediaAssetsIds = mediaAssets.map { it.id }.toSet()
        // For example, stored links {a, b} and incoming assets {b, c} give {a} to delete.
        val deleteMediaAssetIds = existedMediaAssetsIds.minus(mediaAssetsIds)
        // Insert media assets that are not stored yet
        mediaAssetDao.insertMediaAssetsIfAbsent(mediaAssets.map { MediaAssetEntity.fromDomain(it) })
        // Remove message <=> media assets cross refs
        chatMessageDao.removeChatMessagesMediaCrossRefs(messagesIds)
        // Add message <=> media assets cross refs
        val chatMessageMediaCrossRefs = messages.flatMap { message ->
            message.mediaAssets.map { mediaAsset ->
                ChatMessageMediaCrossRef(message.id, mediaAsset.id)
            }
        }
        chatMessageDao.insertChatMessagesMediaCrossRefs(chatMessageMediaCrossRefs)
        // Remove old media assets
        if (deleteMediaAssetIds.isNotEmpty()) {
            mediaAssetDao.deleteMediaAssetByIds(deleteMediaAssetIds)
        }
    }

    private suspend fun saveMessagesInternal(messages: List<ChatMessage>) {
        chatMessageDao.upsertMessages(messages.map { ChatMessageEntity.fromDomain(it) })
        saveMediaAssets(messages)
    }

    override suspend fun forceUpdateMessages(messages: List<ChatMessage>) {
        if (messages.isEmpty()) return
        // If any step fails, the transaction rolls back the earlier deletions, so a chat is not
        // left emptied.
        roomDatabase.runTransaction {
            forceUpdateMessagesInternal(messages)
            resolveStatusesAfterSave(messages)
        }
    }

    override suspend fun saveMessages(messages: List<ChatMessage>) {
        if (messages.isEmpty()) return
        roomDatabase.runTransaction {
            saveMessagesInternal(messages)
            resolveStatusesAfterSave(messages)
        }
    }
}
