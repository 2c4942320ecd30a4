/*
 * Implements ChatMessageDao over a RoomDatabase. It writes chat_message rows and their media
 * links, deletes or relabels messages by chat, status, type and server external_id, and reads
 * messages back as ChatMessageFullJoin values that carry their media assets. Enum and Instant
 * fields pass through the two converter fields on the way into and out of SQLite. Every
 * full-message read goes through readChatMessageFullJoins, which walks the result rows twice and
 * calls loadMediaAssets in between. Every write runs in a writable transaction, and the Flow and
 * PagingSource readers watch chat_message, the cross-ref table and media_asset for changes.
 */
package fitness.online.app.database.data.chat

import androidx.collection.ArrayMap
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.data.media.MediaAssetEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The adapters and converters are built once per instance and reused by every call, so each query
 * shares the same text encodings for enums and times.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ChatMessageDao_Impl(
  __db: RoomDatabase,
) : ChatMessageDao {
  /**
   * Every query in the class runs against this database through performSuspending,
   * performBlocking, createFlow or the paging source.
   */
  private val db: RoomDatabase

  /**
   * Pairs an INSERT adapter with an UPDATE-by-message_id adapter, so upsertMessages can fall back
   * to updating when a row with the same key already exists.
   */
  internal val __upsertAdapterOfChatMessageEntity: EntityUpsertAdapter<ChatMessageEntity>

  /**
   * Writes rows to the join table that loadMediaAssets and getMediaAssetIdsOfMessages read from.
   */
  internal val __insertAdapterOfChatMessageMediaCrossRef:
      EntityInsertAdapter<ChatMessageMediaCrossRef>

  /**
   * Maps ChatMessageStatus, ChatMessageType and MediaAssetType to and from the text stored in the
   * status, type and media type columns; bound arguments and read values must both go through it
   * so they compare equal.
   */
  internal val enumConverter: CommonEnumsConverter = CommonEnumsConverter()

  /**
   * Converts createTime between Instant and the Long stored in create_time, in both the write
   * adapters and the row reader.
   */
  internal val chatConverter: InstantLongConverter = InstantLongConverter()

  init {
    this.db = __db
    // The first object builds the INSERT tried first; the second builds the UPDATE used when that
    // insert conflicts on a unique key.
    this.__upsertAdapterOfChatMessageEntity = EntityUpsertAdapter<ChatMessageEntity>(object :
        EntityInsertAdapter<ChatMessageEntity>() {
      // The nine placeholders follow the column list order, which the bind method below must match
      // index for index.
      protected override fun createQuery(): String =
          "INSERT INTO `chat_message` (`message_id`,`external_id`,`chat_id`,`user_from_id`,`user_to_id`,`body_text`,`create_time`,`message_status`,`message_type`) VALUES (?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindText(1, entity.messageId)
        // Nullable columns bind SQL NULL explicitly, because the statement needs a value at every
        // index.
        val _tmpExternalId: Long? = entity.externalId
        if (_tmpExternalId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpExternalId)
        }
        statement.bindLong(3, entity.chatId)
        statement.bindLong(4, entity.userFromId)
        statement.bindLong(5, entity.userToId)
        val _tmpBodyText: String? = entity.bodyText
        if (_tmpBodyText == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBodyText)
        }
        // A null from the converter is stored as NULL, but readChatMessageFullJoins throws on a
        // NULL create_time, so such a row cannot be read back.
        val _tmp: Long? = chatConverter.fromInstantToLong(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        statement.bindText(8, enumConverter.fromChatStatusToString(entity.messageStatus))
        statement.bindText(9, enumConverter.fromChatMessageTypeToString(entity.messageType))
      }
    }, object : EntityDeleteOrUpdateAdapter<ChatMessageEntity>() {
      // Rewrites every column, including message_id itself, for the row whose message_id matches
      // the tenth argument.
      protected override fun createQuery(): String =
          "UPDATE `chat_message` SET `message_id` = ?,`external_id` = ?,`chat_id` = ?,`user_from_id` = ?,`user_to_id` = ?,`body_text` = ?,`create_time` = ?,`message_status` = ?,`message_type` = ? WHERE `message_id` = ?"

      override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
        statement.bindText(1, entity.messageId)
        val _tmpExternalId: Long? = entity.externalId
        if (_tmpExternalId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpExternalId)
        }
        statement.bindLong(3, entity.chatId)
        statement.bindLong(4, entity.userFromId)
        statement.bindLong(5, entity.userToId)
        val _tmpBodyText: String? = entity.bodyText
        if (_tmpBodyText == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBodyText)
        }
        val _tmp: Long? = chatConverter.fromInstantToLong(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        statement.bindText(8, enumConverter.fromChatStatusToString(entity.messageStatus))
        statement.bindText(9, enumConverter.fromChatMessageTypeToString(entity.messageType))
        // Index 10 feeds the WHERE clause; because it uses the same messageId as index 1, the key
        // value does not change.
        statement.bindText(10, entity.messageId)
      }
    })
    this.__insertAdapterOfChatMessageMediaCrossRef = object :
        EntityInsertAdapter<ChatMessageMediaCrossRef>() {
      // OR IGNORE makes a conflicting row get skipped instead of failing the whole batch, so links
      // that are already stored can be sent again harmlessly.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `chat_message_media_cross_ref` (`chat_message_id`,`media_id`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, entity: ChatMessageMediaCrossRef) {
        statement.bindText(1, entity.chatMessageId)
        statement.bindLong(2, entity.mediaId)
      }
    }
  }

  /**
   * Runs in a writable transaction, so the whole list is written or none of it if an exception
   * escapes.
   */
  public override suspend fun upsertMessages(messages: List<ChatMessageEntity>): Unit =
      performSuspending(db, false, true) { _connection ->
    __upsertAdapterOfChatMessageEntity.upsert(_connection, messages)
  }

  /**
   * Links each message id to a media id; the media_asset rows themselves are not written here.
   */
  public override suspend fun insertChatMessagesMediaCrossRefs(refs:
      List<ChatMessageMediaCrossRef>): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfChatMessageMediaCrossRef.insert(_connection, refs)
  }

  /**
   * Removes only the links for the given messages; the media_asset rows and the messages stay. The
   * SQL is built before the transaction with one placeholder per id, e.g. three ids give "in
   * (?,?,?)".
   */
  public override suspend fun removeChatMessagesMediaCrossRefs(messageIds: List<String>) {
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("DELETE FROM chat_message_media_cross_ref WHERE chat_message_id in (")
    val _stringCount: Int = messageIds.size
    appendPlaceholders(_stmtBuilder, _stringCount)
    _stmtBuilder.append(")")
    val _stmt: String = _stmtBuilder.toString()
    // Ids are bound from index 1 in list order, matching the placeholders, and the statement is
    // closed in finally even if binding or stepping throws.
    performSuspending(db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_stmt)
      try {
        var _argIndex: Int = 1
        for (_item: String in messageIds) {
          _statement.bindText(_argIndex, _item)
          _argIndex++
        }
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Deletes every message in the chat whose status is not in the given list. For example, with
   * statuses [A, B], only rows of that chat whose stored status is A or B survive.
   */
  public override suspend fun removeMessagesByChatIdExceptStatuses(
    chatId: Long,
    messageStatus: List<ChatMessageStatus>,
  ) {
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("DELETE FROM chat_message WHERE chat_id = ? AND message_status not in (")
    val _stringCount: Int = messageStatus.size
    appendPlaceholders(_stmtBuilder, _stringCount)
    _stmtBuilder.append(")")
    val _stmt: String = _stmtBuilder.toString()
    performSuspending(db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_stmt)
      try {
        var _argIndex: Int = 1
        // chatId fills the single fixed placeholder first, so the status placeholders start at
        // index 2.
        _statement.bindLong(_argIndex, chatId)
        _argIndex = 2
        for (_item: ChatMessageStatus in messageStatus) {
          _statement.bindText(_argIndex, enumConverter.fromChatStatusToString(_item))
          _argIndex++
        }
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Deletes messages of every listed chat in one statement; their cross-ref rows are not touched
   * here.
   */
  public override suspend fun removeMessagesByChatIds(chatIds: List<Long>) {
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("DELETE FROM chat_message WHERE chat_id in (")
    val _stringCount: Int = chatIds.size
    appendPlaceholders(_stmtBuilder, _stringCount)
    _stmtBuilder.append(")")
    val _stmt: String = _stmtBuilder.toString()
    performSuspending(db, false, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_stmt)
      try {
        var _argIndex: Int = 1
        for (_item: Long in chatIds) {
          _statement.bindLong(_argIndex, _item)
          _argIndex++
        }
        _statement.step()
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Compares against the literal text DELETED rather than a value from enumConverter, so it only
   * matches rows whose stored status text is exactly that. Rows that have no external_id are kept.
   */
  public override suspend fun removeSoftDeletedChatMessagesCoveredByServerState() {
    val _sql: String =
        "DELETE FROM chat_message WHERE message_status = 'DELETED' AND external_id IS NOT NULL"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The IS NULL guard makes repeat calls harmless. The first call sets external_id, and later
   * calls find no matching row and change nothing. A mismatch in chat or type also leaves the row
   * untouched.
   */
  public override suspend fun setOutgoingExternalIdIfAbsent(
    messageId: String,
    chatId: Long,
    fallbackExternalId: Long,
    messageType: ChatMessageType,
  ) {
    val _sql: String =
        "UPDATE chat_message SET external_id = ? WHERE message_id = ? AND chat_id = ? AND message_type = ? AND external_id IS NULL"
    performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, fallbackExternalId)
        _argIndex = 2
        _stmt.bindText(_argIndex, messageId)
        _argIndex = 3
        _stmt.bindLong(_argIndex, chatId)
        _argIndex = 4
        _stmt.bindText(_argIndex, enumConverter.fromChatMessageTypeToString(messageType))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves matching messages from fromStatus to toStatus and returns how many changed. For example,
   * with boundary 50 and rows whose external_id is 48, 50 and 51, only 48 and 50 change and the
   * result is 2. Rows with a NULL external_id are never counted.
   */
  public override suspend fun markIncomingReadByExternalIdBoundary(
    chatId: Long,
    boundaryExternalId: Long,
    messageType: ChatMessageType,
    fromStatus: ChatMessageStatus,
    toStatus: ChatMessageStatus,
  ): Int {
    val _sql: String =
        "\n        UPDATE chat_message\n        SET message_status = ?\n        WHERE chat_id = ?\n            AND message_type = ?\n            AND message_status = ?\n            AND external_id IS NOT NULL\n            AND external_id <= ?\n        "
    // The lambda's last expression, the changed-row count, becomes the method's return value.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, enumConverter.fromChatStatusToString(toStatus))
        _argIndex = 2
        _stmt.bindLong(_argIndex, chatId)
        _argIndex = 3
        _stmt.bindText(_argIndex, enumConverter.fromChatMessageTypeToString(messageType))
        _argIndex = 4
        _stmt.bindText(_argIndex, enumConverter.fromChatStatusToString(fromStatus))
        _argIndex = 5
        _stmt.bindLong(_argIndex, boundaryExternalId)
        _stmt.step()
        // Reads the row count right after step on the same connection inside the transaction, so
        // it refers to this UPDATE.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same boundary update as markIncomingReadByExternalIdBoundary, but a row may start in any of
   * several statuses. The IN list gets one placeholder per entry in fromStatuses.
   */
  public override suspend fun markOutgoingReadByExternalIdBoundary(
    chatId: Long,
    boundaryExternalId: Long,
    messageType: ChatMessageType,
    fromStatuses: List<ChatMessageStatus>,
    toStatus: ChatMessageStatus,
  ): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n        UPDATE chat_message\n        SET message_status = ?\n        WHERE chat_id = ?\n            AND message_type = ?\n            AND message_status IN (")
    val _inputSize: Int = fromStatuses.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND external_id IS NOT NULL")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND external_id <= ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, enumConverter.fromChatStatusToString(toStatus))
        _argIndex = 2
        _stmt.bindLong(_argIndex, chatId)
        _argIndex = 3
        _stmt.bindText(_argIndex, enumConverter.fromChatMessageTypeToString(messageType))
        _argIndex = 4
        for (_item: ChatMessageStatus in fromStatuses) {
          _stmt.bindText(_argIndex, enumConverter.fromChatStatusToString(_item))
          _argIndex++
        }
        // The boundary comes after the variable-length list. For example, two fromStatuses take
        // indexes 4 and 5, so the boundary binds at 4 + 2 = 6.
        _argIndex = 4 + _inputSize
        _stmt.bindLong(_argIndex, boundaryExternalId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one media_id per link row, in query order, with no de-duplication. A media item linked
   * to two of the messages appears twice.
   */
  public override suspend fun getMediaAssetIdsOfMessages(ids: List<String>): List<Long> {
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT media_id FROM chat_message_media_cross_ref WHERE chat_message_id in (")
    val _stringCount: Int = ids.size
    appendPlaceholders(_stmtBuilder, _stringCount)
    _stmtBuilder.append(")")
    val _stmt: String = _stmtBuilder.toString()
    // Runs read-only and outside a transaction, since it is a single query with no follow-up
    // lookup.
    return performSuspending(db, true, false) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_stmt)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _statement.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_statement.step()) {
          _result.add(_statement.getLong(0))
        }
        _result
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Emits the newest message of the chat by create_time, or null when the chat has none. Media
   * assets are attached through readChatMessageFullJoins.
   */
  public override fun observeLatestMessageByChatId(chatId: Long): Flow<ChatMessageFullJoin?> {
    val _refTables: Array<String> = arrayOf("chat_message_media_cross_ref", "media_asset",
        "chat_message")
    // Watching all three tables makes the flow re-query when the message or any of its media links
    // or assets change, not only the message row.
    return createFlow(db, true, _refTables) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT * FROM chat_message WHERE chat_id = ? ORDER BY create_time DESC LIMIT 1")
      try {
        _stmt.bindLong(1, chatId)
        readChatMessageFullJoins(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ordering puts rows without an external_id first, then by external_id and create_time
   * descending. For example, rows A (no external_id), B (external 10) and C (external 12) come out
   * as A, C, B.
   */
  public override fun getChatMessagesPagingSource(chatId: Long): PagingSource<Int,
      ChatMessageFullJoin> {
    // chatId is bound through the binding function, which the paging source re-applies to each
    // LIMIT/OFFSET variant of this query.
    val _rawQuery: RoomRawQuery = RoomRawQuery("\n        SELECT * FROM chat_message \n        WHERE chat_id = ? \n        ORDER BY\n            CASE WHEN external_id IS NULL THEN 1 ELSE 0 END DESC,\n            external_id DESC,\n            create_time DESC\n        ") { _stmt ->
      _stmt.bindLong(1, chatId)
    }
    return object : LimitOffsetPagingSource<ChatMessageFullJoin>(_rawQuery, db,
        "chat_message_media_cross_ref", "media_asset", "chat_message") {
      /**
       * Called for each page; limitOffsetQuery carries the base SQL with LIMIT and OFFSET added.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<ChatMessageFullJoin> = performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // The stored binding function has to run before stepping so the chat_id placeholder has
        // its value.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          readChatMessageFullJoins(_connection, _stmt)
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Unknown ids yield no row; the results follow database order rather than the order of
   * messageIds.
   */
  public override suspend fun getMessagesByIds(messageIds: List<String>): List<ChatMessageFullJoin> {
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT * FROM chat_message WHERE message_id in (")
    val _stringCount: Int = messageIds.size
    appendPlaceholders(_stmtBuilder, _stringCount)
    _stmtBuilder.append(")")
    val _stmt: String = _stmtBuilder.toString()
    // Read-only transaction, so the message rows and the media lookup in readChatMessageFullJoins
    // see the same database state.
    return performSuspending(db, true, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_stmt)
      try {
        var _argIndex: Int = 1
        for (_item: String in messageIds) {
          _statement.bindText(_argIndex, _item)
          _argIndex++
        }
        readChatMessageFullJoins(_connection, _statement)
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * Blocks the calling thread until done. Rows come in unspecified order because the query has no
   * ORDER BY.
   */
  public override fun getChatMessages(chatId: Long): List<ChatMessageFullJoin> {
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT * FROM chat_message WHERE chat_id = ?")
      try {
        _stmt.bindLong(1, chatId)
        readChatMessageFullJoins(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Spans all chats: it filters only by type and status. Type fills index 1, and the statuses fill
   * indexes 2 onward.
   */
  public override suspend fun getMessagesByTypeAndStatuses(
    messageType: ChatMessageType,
    messageStatuses: List<ChatMessageStatus>,
  ): List<ChatMessageFullJoin> {
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT * FROM chat_message WHERE message_type = ? AND message_status in (")
    val _stringCount: Int = messageStatuses.size
    appendPlaceholders(_stmtBuilder, _stringCount)
    _stmtBuilder.append(")")
    val _stmt: String = _stmtBuilder.toString()
    return performSuspending(this@ChatMessageDao_Impl.db, true, true) { _connection ->
      val _statement: SQLiteStatement = _connection.prepare(_stmt)
      try {
        var _argIndex: Int = 1
        _statement.bindText(_argIndex, enumConverter.fromChatMessageTypeToString(messageType))
        _argIndex = 2
        for (_item: ChatMessageStatus in messageStatuses) {
          _statement.bindText(_argIndex, enumConverter.fromChatStatusToString(_item))
          _argIndex++
        }
        readChatMessageFullJoins(_connection, _statement)
      } finally {
        _statement.close()
      }
    }
  }

  /**
   * With ORDER BY external_id DESC, SQLite places NULL values last, so a row with an external_id
   * is preferred whenever one exists. The query filters by chat and type only.
   */
  public override fun getLatestIncomingByChatId(chatId: Long, messageType: ChatMessageType):
      ChatMessageFullJoin? {
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT * FROM chat_message WHERE chat_id = ? AND message_type = ? ORDER BY external_id DESC LIMIT 1")
      try {
        _stmt.bindLong(1, chatId)
        _stmt.bindText(2, enumConverter.fromChatMessageTypeToString(messageType))
        readChatMessageFullJoins(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the greatest external_id not above the given value. For example, with
   * external_ids 10, 20 and 30 and a query of 25, it returns the row with 20. Rows with a NULL
   * external_id never match the comparison.
   */
  public override fun getNearestIncomingByExternalId(
    chatId: Long,
    externalId: Long,
    messageType: ChatMessageType,
  ): ChatMessageFullJoin? {
    return performBlocking(db, true, true) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT * FROM chat_message WHERE chat_id = ? AND message_type = ? AND external_id <= ? ORDER BY external_id DESC LIMIT 1")
      try {
        _stmt.bindLong(1, chatId)
        _stmt.bindText(2, enumConverter.fromChatMessageTypeToString(messageType))
        _stmt.bindLong(3, externalId)
        readChatMessageFullJoins(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLatestMessagesGroupByChat(): Flow<List<ChatMessageFullJoin>> {
    val _refTables: Array<String> = arrayOf("chat_message_media_cross_ref", "media_asset",
        "chat_message")
    // For each chat, a correlated subquery keeps the rows whose create_time equals that chat's
    // maximum. Two messages sharing that maximum are both returned.
    return createFlow(db, true, _refTables) { _connection ->
      val _stmt: SQLiteStatement =
          _connection.prepare("SELECT * FROM chat_message AS m WHERE m.create_time = (SELECT MAX(create_time) FROM chat_message WHERE chat_id = m.chat_id)")
      try {
        readChatMessageFullJoins(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  // Reads chat message rows from the statement together with their media assets.
  private fun readChatMessageFullJoins(_connection: SQLiteConnection, _stmt: SQLiteStatement):
      List<ChatMessageFullJoin> {
    // Resolves column indexes by name once, so the callers' SELECT * queries must still expose all
    // nine columns or this throws.
    val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
    val _columnIndexOfExternalId: Int = getColumnIndexOrThrow(_stmt, "external_id")
    val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
    val _columnIndexOfUserFromId: Int = getColumnIndexOrThrow(_stmt, "user_from_id")
    val _columnIndexOfUserToId: Int = getColumnIndexOrThrow(_stmt, "user_to_id")
    val _columnIndexOfBodyText: Int = getColumnIndexOrThrow(_stmt, "body_text")
    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
    val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_stmt, "message_status")
    val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "message_type")
    // Keyed by message_id, this map holds the media list for each message; the same list instance
    // later goes into the ChatMessageFullJoin.
    val _collectionMediaAssets: ArrayMap<String, MutableList<MediaAssetEntity>> = ArrayMap()
    // First pass collects the distinct message ids and gives each an empty list, so messages
    // without media end up with an empty list rather than a missing key.
    while (_stmt.step()) {
      val _tmpKey: String = _stmt.getText(_columnIndexOfMessageId)
      if (!_collectionMediaAssets.containsKey(_tmpKey)) {
        _collectionMediaAssets.put(_tmpKey, mutableListOf())
      }
    }
    // Rewinds the statement so the second pass reads the same rows again after the media lookup.
    _stmt.reset()
    // Fills the lists in place using the same connection, and so the same transaction, as the
    // caller.
    loadMediaAssets(_connection, _collectionMediaAssets)
    val _result: MutableList<ChatMessageFullJoin> = mutableListOf()
    while (_stmt.step()) {
      val _tmpMessageId: String = _stmt.getText(_columnIndexOfMessageId)
      val _tmpExternalId: Long? = if (_stmt.isNull(_columnIndexOfExternalId)) null else
          _stmt.getLong(_columnIndexOfExternalId)
      val _tmpChatId: Long = _stmt.getLong(_columnIndexOfChatId)
      val _tmpUserFromId: Long = _stmt.getLong(_columnIndexOfUserFromId)
      val _tmpUserToId: Long = _stmt.getLong(_columnIndexOfUserToId)
      val _tmpBodyText: String? = if (_stmt.isNull(_columnIndexOfBodyText)) null else
          _stmt.getText(_columnIndexOfBodyText)
      val _tmpCreateTimeValue: Long? = if (_stmt.isNull(_columnIndexOfCreateTime)) null else
          _stmt.getLong(_columnIndexOfCreateTime)
      // A NULL create_time, or one the converter maps to null, aborts the whole read with an
      // IllegalStateException.
      val _tmpCreateTime = chatConverter.formLongToInstant(_tmpCreateTimeValue)
          ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
      val _tmpMessageStatus: ChatMessageStatus =
          enumConverter.fromStringToChatStatus(_stmt.getText(_columnIndexOfMessageStatus))
      val _tmpMessageType: ChatMessageType =
          enumConverter.fromStringToChatMessageType(_stmt.getText(_columnIndexOfMessageType))
      val _tmpMessage: ChatMessageEntity = ChatMessageEntity(_tmpMessageId, _tmpExternalId,
          _tmpChatId, _tmpUserFromId, _tmpUserToId, _tmpBodyText, _tmpCreateTime,
          _tmpMessageStatus, _tmpMessageType)
      // getValue cannot miss here, because the first pass added every message_id this statement
      // returns.
      val _tmpMediaAssetsCollection: MutableList<MediaAssetEntity> =
          _collectionMediaAssets.getValue(_tmpMessageId)
      _result.add(ChatMessageFullJoin(_tmpMessage, _tmpMediaAssetsCollection))
    }
    return _result
  }

  /**
   * Fills each list in _map with the media assets linked to its message id via the cross-ref join.
   * It adds to the lists it is given and returns nothing.
   */
  fun loadMediaAssets(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<MediaAssetEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    // No message ids means there is nothing to look up, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Maps with more than 999 keys are split into smaller maps by recursiveFetchArrayMap, and each
    // piece goes back through this method, keeping every IN list at 999 arguments or fewer.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadMediaAssets(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT fixes the numeric indexes read below, with the junction's
    // chat_message_id as the seventh column, at index 6.
    _stringBuilder.append("SELECT `media_asset`.`id` AS `id`,`media_asset`.`type` AS `type`,`media_asset`.`width` AS `width`,`media_asset`.`height` AS `height`,`media_asset`.`sequence` AS `sequence`,`media_asset`.`url` AS `url`,_junction.`chat_message_id` FROM `chat_message_media_cross_ref` AS _junction INNER JOIN `media_asset` ON (_junction.`media_id` = `media_asset`.`id`) WHERE _junction.`chat_message_id` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Fixed indexes match the explicit column order of the SELECT above, so reordering those
      // columns requires changing these numbers.
      val _itemKeyIndex: Int = 6
      val _columnIndexOfId: Int = 0
      val _columnIndexOfType: Int = 1
      val _columnIndexOfWidth: Int = 2
      val _columnIndexOfHeight: Int = 3
      val _columnIndexOfSequence: Int = 4
      val _columnIndexOfUrl: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<MediaAssetEntity>? = _map.get(_tmpKey)
        // A join row whose message id is not in the map is skipped rather than creating a new
        // entry.
        if (_tmpRelation != null) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpType: MediaAssetType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfType)
          _tmpType = enumConverter.fromStringToMediaAssetType(_tmp)
          val _tmpWidth: Int?
          if (_stmt.isNull(_columnIndexOfWidth)) {
            _tmpWidth = null
          } else {
            // Width, height and sequence are read as Long and narrowed with toInt; NULL columns
            // stay null.
            _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          }
          val _tmpHeight: Int?
          if (_stmt.isNull(_columnIndexOfHeight)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(_columnIndexOfSequence)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(_columnIndexOfSequence).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          _tmpRelation.add(MediaAssetEntity(_tmpId, _tmpType, _tmpWidth, _tmpHeight, _tmpSequence,
              _tmpUrl))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * No converters are supplied from outside, since both converters are created as fields of the
   * instance.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
