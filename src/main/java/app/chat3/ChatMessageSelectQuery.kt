/*
 * Loads the messages of one chat with their media assets and returns either the first message as a
 * ChatMessageFullJoin or null, or a list of all of them. Each branch runs its ordered SELECT twice
 * on one statement. The first pass gathers message ids into relationMap, dao.loadMediaAssets fills
 * the lists, and after reset the second pass builds entities and attaches each list. This order is
 * required because the second pass takes lists out of the map with getValue, which throws for a
 * missing key.
 */
package app.chat3

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin

import java.time.Instant

// kind 0 returns the latest message of the chat, any other kind returns all of them.
class ChatMessageSelectQuery(
        private val chatId: Long,
        private val dao: ChatMessageDao_Impl,
        private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    // Created fresh on each call, the map goes from message_id to that message's media list; only
    // the first pass adds keys.
    val relationMap = ArrayMap<String, MutableList<MediaAssetEntity>>()
    when (kind) {
      0 -> {
        val connection = p1 as SQLiteConnection
        // The CASE term is 1 for rows without external_id, so DESC puts those rows first. Rows
        // with external_id follow from high to low, and create_time DESC breaks ties. For a null
        // row at time 9, id 12 at time 3 and id 15 at time 1, the order is null, 15, 12, and LIMIT
        // 1 keeps the null row.
        val sql =
            """
        SELECT * FROM chat_message 
        WHERE chat_id = ? 
        ORDER BY
            CASE WHEN external_id IS NULL THEN 1 ELSE 0 END DESC,
            external_id DESC,
            create_time DESC
        LIMIT 1
        """
        val statement = connection.prepare(sql)
        try {
          var indexFindJoinedRelations = 1
          // The chat id is bound once; SQLite keeps bindings across reset, so the second pass runs
          // with the same argument.
          statement.bindLong(indexFindJoinedRelations, chatId)

          // Column indexes are looked up once by name and used in both passes; a missing column
          // throws before any row is read.
          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(statement, "message_id")
          val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(statement, "external_id")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(statement, "chat_id")
          val _columnIndexOfUserFromId: Int = getColumnIndexOrThrow(statement, "user_from_id")
          val _columnIndexOfUserToId: Int = getColumnIndexOrThrow(statement, "user_to_id")
          val _columnIndexOfBodyText: Int = getColumnIndexOrThrow(statement, "body_text")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(statement, "create_time")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(statement, "message_status")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(statement, "message_type")

          // First pass collects the message ids whose media must be loaded.
          while (statement.step()) {
            val key: String
            key = statement.getText(_columnIndexOfMessageId)
            // A message_id seen twice gets a single list, which both rows share.
            if (!relationMap.containsKey(key)) {
              relationMap.put(key, ArrayList())
            }
          }
          // reset() rewinds the statement so the second pass starts again from the first row.
          statement.reset()

          // The lists the map holds after this call are the ones the messages receive; with no
          // rows the map passed in is empty.
          dao.loadMediaAssets(connection, relationMap)


          val converter = dao.enumConverter
          val _result: ChatMessageFullJoin?
          if (statement.step()) {
            val _tmpRelation: ChatMessageEntity
            val _tmpMessageId: String
            _tmpMessageId = statement.getText(_columnIndexOfMessageId)
            // external_id, body_text and create_time may be NULL and are kept as null, because
            // getLong or getText would not show the NULL.
            val _tmpExternalId: Long?
            if (statement.isNull(_columnIndexOfExternalId)) {
              _tmpExternalId = null
            } else {
              _tmpExternalId = statement.getLong(_columnIndexOfExternalId)
            }
            val _tmpChatId: Long
            _tmpChatId = statement.getLong(_columnIndexOfChatId)
            val _tmpUserFromId: Long
            _tmpUserFromId = statement.getLong(_columnIndexOfUserFromId)
            val _tmpUserToId: Long
            _tmpUserToId = statement.getLong(_columnIndexOfUserToId)
            val _tmpBodyText: String?
            if (statement.isNull(_columnIndexOfBodyText)) {
              _tmpBodyText = null
            } else {
              _tmpBodyText = statement.getText(_columnIndexOfBodyText)
            }
            val _tmpCreateTime: Long?
            if (statement.isNull(_columnIndexOfCreateTime)) {
              _tmpCreateTime = null
            } else {
              _tmpCreateTime = statement.getLong(_columnIndexOfCreateTime)
            }
            val _tmp: Instant?
            _tmp = dao.chatConverter.formLongToInstant(_tmpCreateTime)
            if (_tmp == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpMessageStatus: ChatMessageStatus
            val _tmp_1: String
            _tmp_1 = statement.getText(_columnIndexOfMessageStatus)
            _tmpMessageStatus = converter.fromStringToChatStatus(_tmp_1)
            val _tmpMessageType: ChatMessageType
            val _tmp_2: String
            _tmp_2 = statement.getText(_columnIndexOfMessageType)
            _tmpMessageType = converter.fromStringToChatMessageType(_tmp_2)
            _tmpRelation =
                    ChatMessageEntity(_tmpMessageId,_tmpExternalId,_tmpChatId,_tmpUserFromId,_tmpUserToId,_tmpBodyText,_tmp,_tmpMessageStatus,_tmpMessageType)
            val _tmpRelationKey: String
            _tmpRelationKey = statement.getText(_columnIndexOfMessageId)
            // getValue throws for a key absent from the map; every id the first pass returned was
            // added, so the same rows find their lists here.
            val _collectionMediaAssets: MutableList<MediaAssetEntity> = relationMap.getValue(_tmpRelationKey)
            _result = ChatMessageFullJoin(_tmpRelation,_collectionMediaAssets)
          } else {
            _result = null
          }

          return _result
        } finally {
          statement.close()
        }
      }
      else -> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val sql =
            """
        SELECT * FROM chat_message 
        WHERE chat_id = ? 
        ORDER BY
            CASE WHEN external_id IS NULL THEN 1 ELSE 0 END DESC,
            external_id DESC,
            create_time DESC
        """
        val statement = connection.prepare(sql)
        try {
          var indexFindJoinedRelations = 1
          statement.bindLong(indexFindJoinedRelations, chatId)

          val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(statement, "message_id")
          val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(statement, "external_id")
          val _columnIndexOfChatId: Int = getColumnIndexOrThrow(statement, "chat_id")
          val _columnIndexOfUserFromId: Int = getColumnIndexOrThrow(statement, "user_from_id")
          val _columnIndexOfUserToId: Int = getColumnIndexOrThrow(statement, "user_to_id")
          val _columnIndexOfBodyText: Int = getColumnIndexOrThrow(statement, "body_text")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(statement, "create_time")
          val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(statement, "message_status")
          val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(statement, "message_type")

          // First pass collects the message ids whose media must be loaded.
          while (statement.step()) {
            val key: String
            key = statement.getText(_columnIndexOfMessageId)
            if (!relationMap.containsKey(key)) {
              relationMap.put(key, ArrayList())
            }
          }
          statement.reset()

          // Media for all messages is loaded in this one call before any entity is built, rather
          // than once per row.
          dao.loadMediaAssets(connection, relationMap)

          val converter = dao.enumConverter

          val _result: MutableList<ChatMessageFullJoin> = mutableListOf()
          while (statement.step()) {
            val _item: ChatMessageFullJoin
            val _tmpRelation: ChatMessageEntity
            val _tmpMessageId: String
            _tmpMessageId = statement.getText(_columnIndexOfMessageId)
            val _tmpExternalId: Long?
            if (statement.isNull(_columnIndexOfExternalId)) {
              _tmpExternalId = null
            } else {
              _tmpExternalId = statement.getLong(_columnIndexOfExternalId)
            }
            val _tmpChatId: Long
            _tmpChatId = statement.getLong(_columnIndexOfChatId)
            val _tmpUserFromId: Long
            _tmpUserFromId = statement.getLong(_columnIndexOfUserFromId)
            val _tmpUserToId: Long
            _tmpUserToId = statement.getLong(_columnIndexOfUserToId)
            val _tmpBodyText: String?
            if (statement.isNull(_columnIndexOfBodyText)) {
              _tmpBodyText = null
            } else {
              _tmpBodyText = statement.getText(_columnIndexOfBodyText)
            }
            val _tmpCreateTime: Long?
            if (statement.isNull(_columnIndexOfCreateTime)) {
              _tmpCreateTime = null
            } else {
              _tmpCreateTime = statement.getLong(_columnIndexOfCreateTime)
            }
            val _tmp: Instant?
            _tmp = dao.chatConverter.formLongToInstant(_tmpCreateTime)
            if (_tmp == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpMessageStatus: ChatMessageStatus
            val _tmp_1: String
            _tmp_1 = statement.getText(_columnIndexOfMessageStatus)
            _tmpMessageStatus = converter.fromStringToChatStatus(_tmp_1)
            val _tmpMessageType: ChatMessageType
            val _tmp_2: String
            _tmp_2 = statement.getText(_columnIndexOfMessageType)
            _tmpMessageType = converter.fromStringToChatMessageType(_tmp_2)
            _tmpRelation =
                    ChatMessageEntity(_tmpMessageId,_tmpExternalId,_tmpChatId,_tmpUserFromId,_tmpUserToId,_tmpBodyText,_tmp,_tmpMessageStatus,_tmpMessageType)
            val _tmpRelationKey: String
            _tmpRelationKey = statement.getText(_columnIndexOfMessageId)
            // Rows with the same message_id receive the same list object.
            val _collectionMediaAssets: MutableList<MediaAssetEntity> = relationMap.getValue(_tmpRelationKey)
            _item = ChatMessageFullJoin(_tmpRelation,_collectionMediaAssets)
            _result.add(_item)
          }
          return _result
        } finally {
          statement.close()
        }
      }
    }
  }
}
