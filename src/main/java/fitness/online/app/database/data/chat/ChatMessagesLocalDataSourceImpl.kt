/*
 * Adapts the chat message DAO to the local data source interface by turning each joined row the
 * DAO returns into a domain ChatMessage. Reads come back as a paging source, as flows that re-emit
 * mapped values, or as one-shot suspend queries. The write methods pass fixed message types and
 * status pairs to the DAO, so the read-status rules are set here.
 */
package fitness.online.app.database.data.chat

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.database.api.ChatMessagesLocalDataSource
import fitness.online.app.database.core.extension.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ChatMessagesLocalDataSourceImpl(
  private val chatMessageDao: ChatMessageDao,
) : ChatMessagesLocalDataSource {

  /**
   * The paging source converts each loaded row as its page is loaded.
   */
  override fun getMessagesByChat(chatId: Long): PagingSource<Int, ChatMessage> = chatMessageDao
      .getChatMessagesPagingSource(chatId)
      .map(ChatMessageFullJoin::toDomain)

  /**
   * associateBy keeps the last message for a chat id, so if the query returned two rows for chat
   * 7, only the second would remain in the map.
   */
  override fun observeLatestMessages(): Flow<Map<Long, ChatMessage>> = chatMessageDao
      .getLatestMessagesGroupByChat()
      .map { messages -> messages.map { it.toDomain() }.associateBy { message -> message.chatId } }

  /**
   * This is a blocking, non-suspend call; it flattens every message's media assets in the order
   * the DAO returns the rows.
   */
  override fun getMediaAssetsByChatId(chatId: Long): List<MediaAsset> = chatMessageDao
      .getChatMessages(chatId)
      .flatMap { it.toDomain().mediaAssets }

  override suspend fun getAllOutgoingMessagesWithStatuses(statuses: List<ChatMessageStatus>): List<ChatMessage> =
    chatMessageDao
        .getMessagesByTypeAndStatuses(messageType = ChatMessageType.OUTGOING, statuses)
        .map { it.toDomain() }

  override suspend fun getLatestIncomingByChatId(chatId: Long): ChatMessage? = chatMessageDao
      .getLatestIncomingByChatId(chatId = chatId, messageType = ChatMessageType.INCOMING)
      ?.toDomain()

  override suspend fun getMessagesByIds(ids: List<String>): List<ChatMessage> =
    chatMessageDao.getMessagesByIds(ids).map { it.toDomain() }

  /**
   * Reuses the batch lookup with a one-element list and returns null when no row matches.
   */
  override suspend fun getMessageById(id: String): ChatMessage? = getMessagesByIds(listOf(id))
      .firstOrNull()

  override suspend fun getNearestIncomingByExternalId(chatId: Long, externalId: Long): ChatMessage? = chatMessageDao
      .getNearestIncomingByExternalId(
          chatId = chatId,
          externalId = externalId,
          messageType = ChatMessageType.INCOMING,
      )
      ?.toDomain()

  /**
   * Only incoming messages in NOT_READ are moved to READ.
   */
  override suspend fun markIncomingReadByExternalIdBoundary(chatId: Long, boundaryExternalId: Long) {
    chatMessageDao.markIncomingReadByExternalIdBoundary(
        chatId = chatId,
        boundaryExternalId = boundaryExternalId,
        messageType = ChatMessageType.INCOMING,
        fromStatus = ChatMessageStatus.NOT_READ,
        toStatus = ChatMessageStatus.READ,
    )
  }

  /**
   * Outgoing messages in SENT or DELIVERED become READ; any other status is not listed as a source
   * status.
   */
  override suspend fun markOutgoingReadByExternalIdBoundary(chatId: Long, boundaryExternalId: Long) {
    chatMessageDao.markOutgoingReadByExternalIdBoundary(
        chatId = chatId,
        boundaryExternalId = boundaryExternalId,
        messageType = ChatMessageType.OUTGOING,
        fromStatuses = listOf(ChatMessageStatus.SENT, ChatMessageStatus.DELIVERED),
        toStatus = ChatMessageStatus.READ,
    )
  }

  override suspend fun removeMessagesByChatIds(chatIds: List<Long>) {
    chatMessageDao.removeMessagesByChatIds(chatIds)
  }

  /**
   * The fallback is computed on every call, even when an external id already exists; for example,
   * 2_000 ms gives 2_000_000.
   */
  override suspend fun setOutgoingExternalIdIfAbsent(messageId: String, chatId: Long) {
    chatMessageDao.setOutgoingExternalIdIfAbsent(
        messageId = messageId,
        chatId = chatId,
        fallbackExternalId = System.currentTimeMillis() * 1000,
        messageType = ChatMessageType.OUTGOING,
    )
  }

  /**
   * A null row from the DAO is passed on as null rather than being filtered out.
   */
  override fun observeLatestMessageByChatId(chatId: Long): Flow<ChatMessage?> = chatMessageDao
      .observeLatestMessageByChatId(chatId)
      .map { it?.toDomain() }

  companion object
}
