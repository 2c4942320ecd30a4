/*
 * Runs caller-supplied SQL on the connection and returns how many rows it changed. It binds
 * oldStatus, chatId and messageType to placeholders 1 to 3, a variable run of statuses after them,
 * and maxExternalId last.
 */
package app.chat3

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.data.chat.ChatMessageDao_Impl

class ChatMessageBulkStatusUpdate(
        private val sql: String,
        private val dao: ChatMessageDao_Impl,
        private val oldStatus: ChatMessageStatus,
        private val chatId: Long,
        private val messageType: ChatMessageType,
        private val statuses: List<ChatMessageStatus>,
        private val count: Int,
        private val maxExternalId: Long,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val connection = p1 as SQLiteConnection
    val statement = connection.prepare(sql)
    try {
      var argIndex = 1
      statement.bindText(argIndex, dao.enumConverter.fromChatStatusToString(oldStatus))
      argIndex = 2
      statement.bindLong(argIndex, chatId)
      argIndex = 3
      statement.bindText(argIndex, dao.enumConverter.fromChatMessageTypeToString(messageType))
      // The statuses fill the placeholders from index 4 on; maxExternalId follows them.
      argIndex = 4
      for (item in statuses) {
        statement.bindText(argIndex, dao.enumConverter.fromChatStatusToString(item))
        argIndex++
      }
      // count must equal statuses.size for maxExternalId to land right after the last status. With
      // two statuses, the statuses take 4 and 5 and maxExternalId takes 6.
      argIndex = 4 + count
      statement.bindLong(argIndex, maxExternalId)
      statement.step()
      // getTotalChangedRows reports the rows changed by this step, so zero means no row matched.
      return getTotalChangedRows(connection)
    } finally {
      statement.close()
    }
  }
}
