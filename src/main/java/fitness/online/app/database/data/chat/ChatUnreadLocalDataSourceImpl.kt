package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.api.ChatUnreadLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Turns the unread-count rows into maps from chat id to count. Only incoming messages count as
 * unread.
 */
internal class ChatUnreadLocalDataSourceImpl(
  private val chatUnreadDao: ChatUnreadDao,
) : ChatUnreadLocalDataSource {

  override fun observeBaselineUnreadCountRangePassByChat(): Flow<Map<Long, Long>> = chatUnreadDao
      .observeBaselineUnreadCountRangePass(messageType = ChatMessageType.INCOMING)
      .map { rows -> rows.associate { it.chatId to it.count } }

  override fun observeBaselineUnreadCountFastPassByChat(): Flow<Map<Long, Long>> = chatUnreadDao
      .observeBaselineUnreadCountFastPass()
      .map { rows -> rows.associate { it.chatId to it.count } }

  override fun observeTailUnreadCountByChat(): Flow<Map<Long, Long>> = chatUnreadDao
      .observeTailUnreadCount(messageType = ChatMessageType.INCOMING)
      .map { rows -> rows.associate { it.chatId to it.count } }
}
