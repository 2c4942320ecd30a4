/*
 * Reads and writes the chat_list table through Room's connection API, turning each row into a
 * ChatEntity and each ChatEntity into bound statement arguments. Each query method except
 * observeChats runs its SQL inside performSuspending on the database given to the constructor:
 * reads run read-only without a transaction, writes run in a write transaction. observeChats
 * instead returns a Flow that re-runs its query whenever chat_list changes. Rows are soft-deleted
 * through the is_deleted flag rather than removed; some readers filter on it, others also return
 * deleted rows, and reviveSoftDeletedChatsByUserIds clears it again. The two IfGreater updates
 * only ever move the read markers forward, while upsert writes whatever values the entity holds.
 */
package fitness.online.app.database.data.chat

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements ChatListDao on the given RoomDatabase. Besides that database, it holds only the
 * upsert adapter, which never changes after construction.
 */
@Suppress("ktlint")
public class ChatListDao_Impl(
  __db: RoomDatabase,
) : ChatListDao {
  /**
   * The database every method hands to performSuspending or createFlow; it is assigned once in
   * init.
   */
  private val __db: RoomDatabase

  /**
   * Upsert adapter for ChatEntity. Room runs the insert statement first, and if that fails on a
   * uniqueness conflict, it runs the update statement for the same entity instead.
   */
  private val __upsertAdapterOfChatEntity: EntityUpsertAdapter<ChatEntity> = EntityUpsertAdapter<ChatEntity>(
        object : EntityInsertAdapter<ChatEntity>() {
          // nullif(?, 0) sends a chatId of 0 as NULL, so an entity with no assigned id is never
          // inserted with the literal key 0. For example, chatId 0 binds NULL and chatId 42 binds
          // 42; the other five columns are stored as given.
          protected override fun createQuery(): String = "INSERT INTO `chat_list` (`chat_id`,`user_id`,`create_status`,`local_read_external_id`,`peer_displayed_external_id`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?)"

          // Binds the six values in the order of the insert's column list. A null read marker
          // becomes SQL NULL and isDeleted becomes 1 or 0.
          protected override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
            statement.bindLong(1, entity.chatId)
            statement.bindLong(2, entity.userId)
            statement.bindText(3, entity.createStatus)
            val _tmpLocalReadExternalId: Long? = entity.localReadExternalId
            if (_tmpLocalReadExternalId == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmpLocalReadExternalId)
            }
            val _tmpPeerDisplayedExternalId: Long? = entity.peerDisplayedExternalId
            if (_tmpPeerDisplayedExternalId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpPeerDisplayedExternalId)
            }
            // The Boolean is stored as an integer; the readers below map any nonzero value back to
            // true.
            statement.bindLong(6, if (entity.isDeleted) 1L else 0L)
          }
        },
        object : EntityDeleteOrUpdateAdapter<ChatEntity>() {
          // Fallback used when the insert conflicts: rewrites all six columns of the row whose
          // chat_id equals the entity's chatId. Here chatId is bound as it is, without nullif.
          protected override fun createQuery(): String = "UPDATE `chat_list` SET `chat_id` = ?,`user_id` = ?,`create_status` = ?,`local_read_external_id` = ?,`peer_displayed_external_id` = ?,`is_deleted` = ? WHERE `chat_id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: ChatEntity) {
            statement.bindLong(1, entity.chatId)
            statement.bindLong(2, entity.userId)
            statement.bindText(3, entity.createStatus)
            val _tmpLocalReadExternalId: Long? = entity.localReadExternalId
            if (_tmpLocalReadExternalId == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmpLocalReadExternalId)
            }
            val _tmpPeerDisplayedExternalId: Long? = entity.peerDisplayedExternalId
            if (_tmpPeerDisplayedExternalId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpPeerDisplayedExternalId)
            }
            statement.bindLong(6, if (entity.isDeleted) 1L else 0L)
            // The seventh argument fills the WHERE clause and repeats chatId, so the row is
            // matched by its own key.
            statement.bindLong(7, entity.chatId)
          }
        },
    )

  init {
    this.__db = __db
  }

  /**
   * Writes the whole list inside one write transaction and returns the ids reported by the upsert
   * adapter, one per entity in input order.
   */
  public override suspend fun upsert(chats: List<ChatEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfChatEntity.upsertAndReturnIdsList(_connection, chats)
  }

  public override suspend fun getAllChats(): List<ChatEntity> {
    // User ids are compared as text, not as numbers, so users 9, 10 and 100 come out as 10, 100,
    // 9. Rows of the same user are then ordered by chat_id ascending. observeChats uses the same
    // ordering.
    val _sql: String = "SELECT * FROM chat_list ORDER BY CAST(user_id AS TEXT) ASC, chat_id ASC"
    // Runs read-only and without a transaction; the statement is prepared, stepped and closed
    // inside the block.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping, so the loop reads by
        // index. A missing column throws here instead of filling a field from the wrong column.
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: MutableList<ChatEntity> = mutableListOf()
        // Each step yields one row. An empty table ends the loop at once and returns an empty
        // list.
        while (_stmt.step()) {
          val _item: ChatEntity
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          // Nullable columns are checked with isNull first, because getLong returns 0 for NULL and
          // would lose the difference between no marker and a marker of 0.
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // is_deleted is read as an integer and treated as true when nonzero, matching the 1 or 0
          // the adapter writes.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally, so the prepared statement is released even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one row by chat_id, soft-deleted rows included, and returns null when no row has that
   * id.
   */
  public override suspend fun getChatById(chatId: Long): ChatEntity? {
    val _sql: String = "SELECT * FROM chat_list WHERE chat_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single argument goes to index 1, since SQLite argument indexes start at 1.
        _stmt.bindLong(_argIndex, chatId)
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        // At most one row is read; the key lookup cannot yield more to use.
        val _result: ChatEntity?
        if (_stmt.step()) {
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _result = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one non-deleted chat of the user, or null if the user has none or only soft-deleted
   * ones. The query has no ORDER BY, so when several live rows share the user_id, SQLite decides
   * which one LIMIT 1 keeps.
   */
  public override suspend fun getChatByUserId(userId: Long): ChatEntity? {
    val _sql: String = "SELECT * FROM chat_list WHERE user_id = ? AND is_deleted = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: ChatEntity?
        if (_stmt.step()) {
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _result = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same lookup as getChatByUserId but without the is_deleted filter, so a soft-deleted row can be
   * returned. If the user has both a live and a deleted row, either one may come back, because
   * nothing orders them.
   */
  public override suspend fun getChatByUserIdIncludingDeleted(userId: Long): ChatEntity? {
    val _sql: String = "SELECT * FROM chat_list WHERE user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: ChatEntity?
        if (_stmt.step()) {
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _result = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches live chats for many users at once. appendPlaceholders writes one ? per id, so three
   * ids give IN (?,?,?), while an empty list gives IN (), which matches no row and returns an
   * empty list. The result order is not defined, and users without a live chat are simply absent.
   */
  public override suspend fun getChatsByUserIds(userIds: List<Long>): List<ChatEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM chat_list WHERE user_id IN (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND is_deleted = 0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound at 1..n in list order, matching the placeholders. A repeated id only
        // repeats a value in the IN list and does not duplicate rows.
        for (_item: Long in userIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: MutableList<ChatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ChatEntity
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item_1 = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counterpart of getChatsByUserIds that returns only soft-deleted rows. These are exactly the
   * rows reviveSoftDeletedChatsByUserIds would act on for the same users.
   */
  public override suspend fun getSoftDeletedChatsByUserIds(userIds: List<Long>): List<ChatEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM chat_list WHERE user_id IN (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND is_deleted = 1")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in userIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: MutableList<ChatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ChatEntity
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item_1 = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches chats by id with no is_deleted filter, so soft-deleted chats are included. Ids with no
   * row are skipped, the order is not defined, and an empty list yields IN () and an empty result.
   */
  public override suspend fun getChatsByIds(chatIds: List<Long>): List<ChatEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM chat_list WHERE chat_id in (")
    val _inputSize: Int = chatIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in chatIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: MutableList<ChatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ChatEntity
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item_1 = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs the query when collected and again each time Room's invalidation
   * tracker sees a change to chat_list. Each emission is the full list, deleted rows included, in
   * the same text-then-chat_id order as getAllChats.
   */
  public override fun observeChats(): Flow<List<ChatEntity>> {
    // The columns are selected with explicit aliases, so getColumnIndexOrThrow finds them under
    // the same names as in the SELECT * queries.
    val _sql: String = "SELECT `chat_list`.`chat_id` AS `chat_id`, `chat_list`.`user_id` AS `user_id`, `chat_list`.`create_status` AS `create_status`, `chat_list`.`local_read_external_id` AS `local_read_external_id`, `chat_list`.`peer_displayed_external_id` AS `peer_displayed_external_id`, `chat_list`.`is_deleted` AS `is_deleted` FROM chat_list ORDER BY CAST(user_id AS TEXT) ASC, chat_id ASC"
    // false means the query does not run inside a transaction, and chat_list is the table whose
    // changes re-trigger it.
    return createFlow(__db, false, arrayOf("chat_list")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmt, "create_status")
        val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmt, "local_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _result: MutableList<ChatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChatEntity
          val _tmpChatId: Long
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpCreateStatus: String
          _tmpCreateStatus = _stmt.getText(_columnIndexOfCreateStatus)
          val _tmpLocalReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLocalReadExternalId)) {
            _tmpLocalReadExternalId = null
          } else {
            _tmpLocalReadExternalId = _stmt.getLong(_columnIndexOfLocalReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          _item = ChatEntity(_tmpChatId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves the local read marker forward only and returns how many rows changed: 1 when the marker
   * moved, 0 when the chat is missing or externalId is not greater. For example, with 50 stored,
   * externalId 40 returns 0 and keeps 50, while externalId 60 returns 1 and stores 60. With NULL
   * stored, any externalId is written.
   */
  public override suspend fun updateReadExternalIdIfGreater(chatId: Long, externalId: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_list SET local_read_external_id = ? WHERE chat_id = ? AND (local_read_external_id IS NULL OR ? > COALESCE(local_read_external_id, -1))"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // externalId is bound twice, at 1 for the SET value and at 3 for the comparison, because the
      // positional ? markers cannot share one argument.
      _stmt.bindLong(_argIndex, externalId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, externalId)
      _stmt.step()
      // Read right after step on the same connection, so the count reflects this UPDATE; running
      // another statement first would change it.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Applies the same forward-only rule as updateReadExternalIdIfGreater to
   * peer_displayed_external_id, returning 1 when the marker advanced and 0 otherwise.
   */
  public override suspend fun updatePeerDisplayedExternalIdIfGreater(chatId: Long, externalId: Long): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE chat_list SET peer_displayed_external_id = ? WHERE chat_id = ? AND (peer_displayed_external_id IS NULL OR ? > COALESCE(peer_displayed_external_id, -1))"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, externalId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, chatId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, externalId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets newStatus on the given users' chats whose current create_status is one of
   * lowerPriorityStatuses; rows with any other status stay unchanged. Which statuses count as
   * lower depends entirely on the list the caller passes. Soft-deleted rows are not filtered out.
   * An empty userIds or lowerPriorityStatuses produces IN () and changes nothing.
   */
  public override suspend fun updateStatusesIfHigherPriority(
    userIds: List<Long>,
    newStatus: String,
    lowerPriorityStatuses: List<String>,
  ) {
    // The SQL is built at call time because both IN lists have a length that depends on the
    // caller; the newlines and spaces only format the text.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            UPDATE chat_list\n")
    _stringBuilder.append("            SET create_status = ?\n")
    _stringBuilder.append("            WHERE user_id IN (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                AND create_status IN (")
    val _inputSize_1: Int = lowerPriorityStatuses.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, newStatus)
        _argIndex = 2
        for (_item: Long in userIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Argument layout: 1 is newStatus, 2..1+n are the user ids, and 2+n onward are the
        // statuses. For example, 3 users and 2 statuses bind the status at 1, the users at 2 to 4
        // and the statuses at 5 and 6. Resetting to 2 + _inputSize lands exactly where the first
        // loop stopped.
        _argIndex = 2 + _inputSize
        for (_item_1: String in lowerPriorityStatuses) {
          _stmt.bindText(_argIndex, _item_1)
          _argIndex++
        }
        // A single step runs the UPDATE, and the number of changed rows is not returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks the given chats as deleted without removing the rows. Afterwards getChatByUserId and
   * getChatsByUserIds skip them, while getChatById, getChatsByIds, getAllChats and observeChats
   * still return them. Ids with no row are ignored, and an empty list changes nothing.
   */
  public override suspend fun softDeleteChatsByIds(chatIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            UPDATE chat_list\n")
    _stringBuilder.append("            SET is_deleted = 1\n")
    _stringBuilder.append("            WHERE chat_id IN (")
    val _inputSize: Int = chatIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids bind at 1..n in list order, one per placeholder.
        for (_item: Long in chatIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Brings back the soft-deleted chats of the given users by clearing is_deleted and setting
   * create_status to the given value. Live chats of those users are left alone, status included.
   * For example, users [7, 8] bind the status at 1, 7 at 2 and 8 at 3.
   */
  public override suspend fun reviveSoftDeletedChatsByUserIds(userIds: List<Long>, createStatus: String) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("            UPDATE chat_list\n")
    _stringBuilder.append("            SET is_deleted = 0, create_status = ?\n")
    _stringBuilder.append("            WHERE user_id IN (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("                AND is_deleted = 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, createStatus)
        _argIndex = 2
        for (_item: Long in userIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are needed, because every column maps directly to Long, String or Boolean.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
