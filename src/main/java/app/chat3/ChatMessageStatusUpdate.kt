/*
 * Sets newStatus on the messages of one chat and one message type that currently have oldStatus
 * and an external_id at or below maxExternalId. Returns how many rows changed.
 */
package app.chat3

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.data.chat.ChatMessageDao_Impl

class ChatMessageStatusUpdate(
        private val dao: ChatMessageDao_Impl,
        private val newStatus: ChatMessageStatus,
        private val chatId: Long,
        private val messageType: ChatMessageType,
        private val oldStatus: ChatMessageStatus,
        private val maxExternalId: Long,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val connection = p1 as SQLiteConnection
    // The IS NOT NULL test excludes rows without external_id. With maxExternalId 50, rows with
    // external_id 40 and 50 are updated, while rows with 60 or NULL are not.
    val sql =
        """
        UPDATE chat_message
        SET message_status = ?
        WHERE chat_id = ?
            AND message_type = ?
            AND message_status = ?
            AND external_id IS NOT NULL
            AND external_id <= ?
        """
    val statement = connection.prepare(sql)
    try {
      // Placeholders are bound in SQL order: the SET value first, then the WHERE values in
      // sequence.
      var argIndex = 1
      statement.bindText(argIndex, dao.enumConverter.fromChatStatusToString(newStatus))
      argIndex = 2
      statement.bindLong(argIndex, chatId)
      argIndex = 3
      statement.bindText(argIndex, dao.enumConverter.fromChatMessageTypeToString(messageType))
      argIndex = 4
      statement.bindText(argIndex, dao.enumConverter.fromChatStatusToString(oldStatus))
      argIndex = 5
      statement.bindLong(argIndex, maxExternalId)
      statement.step()
      return getTotalChangedRows(connection)
    } finally {
      statement.close()
    }
  }

}
