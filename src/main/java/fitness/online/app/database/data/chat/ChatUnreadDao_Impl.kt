package fitness.online.app.database.data.chat

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteStatement
import app.functions2.MultiActionFunction
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.core.converter.CommonEnumsConverter
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Reads the unread counts of `chat_list`, `chat_list_server_state` and `chat_message`. Every query
 * is a flow that reruns when one of those tables is written.
 */
@Suppress("ktlint", "UNCHECKED_CAST")
public class ChatUnreadDao_Impl(
  __db: RoomDatabase,
) : ChatUnreadDao {
  private val __db: RoomDatabase

  private val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

  init {
    this.__db = __db
  }

  /**
   * The query and its reading by position (chat_id, then count) are in MultiActionFunction kind 8.
   */
  public override fun observeBaselineUnreadCountFastPass(): Flow<List<ChatUnreadCountDb>> =
      createFlow(__db, false, arrayOf("chat_list_server_state", "chat_list"), MultiActionFunction(8)) as Flow<List<ChatUnreadCountDb>>

  public override fun observeBaselineUnreadCountRangePass(messageType: ChatMessageType): Flow<List<ChatUnreadCountDb>> {
    val _sql: String = "\n        SELECT\n            chat.chat_id AS chat_id,\n            COUNT(message.message_id) AS count\n        FROM chat_list_server_state serverState\n        INNER JOIN chat_list chat ON chat.user_id = serverState.user_id\n            AND chat.is_deleted = 0\n        LEFT JOIN chat_message message ON message.chat_id = chat.chat_id\n            AND message.message_type = ?\n            AND message.external_id > chat.local_read_external_id\n            AND message.external_id <= serverState.server_last_message_external_id\n        WHERE chat.local_read_external_id IS NOT NULL\n            AND NOT (\n                (\n                    serverState.last_read_external_id IS NOT NULL\n                    AND chat.local_read_external_id <= serverState.last_read_external_id\n                )\n                AND NOT (\n                    serverState.server_last_message_external_id IS NOT NULL\n                    AND chat.local_read_external_id > serverState.server_last_message_external_id\n                )\n            )\n        GROUP BY chat.chat_id\n    "
    return createFlow(__db, false, arrayOf("chat_list_server_state", "chat_list", "chat_message")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, __commonEnumsConverter.fromChatMessageTypeToString(messageType))
        readCounts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeTailUnreadCount(messageType: ChatMessageType): Flow<List<ChatUnreadCountDb>> {
    val _sql: String = "\n        SELECT\n            chat.chat_id AS chat_id,\n            COUNT(message.message_id) AS count\n        FROM chat_message message\n        INNER JOIN chat_list chat ON chat.chat_id = message.chat_id\n            AND chat.is_deleted = 0\n        LEFT JOIN chat_list_server_state serverState ON serverState.user_id = chat.user_id\n        WHERE message.message_type = ?\n            AND message.external_id > COALESCE(serverState.server_last_message_external_id, -1)\n            AND (\n                chat.local_read_external_id IS NULL\n                OR message.external_id > chat.local_read_external_id\n            )\n        GROUP BY chat.chat_id\n    "
    return createFlow(__db, false, arrayOf("chat_message", "chat_list", "chat_list_server_state")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, __commonEnumsConverter.fromChatMessageTypeToString(messageType))
        readCounts(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the rows by position: chat_id is column 0 and count column 1, as in the SELECTs above.
   */
  private fun readCounts(_stmt: SQLiteStatement): List<ChatUnreadCountDb> {
    val _result: MutableList<ChatUnreadCountDb> = mutableListOf()
    while (_stmt.step()) {
      _result.add(ChatUnreadCountDb(_stmt.getLong(0), _stmt.getLong(1)))
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
