/*
 * Maps chat_list_server_state rows, keyed by user_id, to ChatListServerStateEntity and back. It
 * uses two adapters built once in init: an INSERT OR IGNORE adapter for insertIgnore, and an
 * insert-then-update adapter for upsert. Queries build their IN lists at call time from the list
 * size. Every method runs on the constructor's database through performSuspending, reads read-only
 * and writes in a write transaction. The entity's companionUserId is the value stored in the
 * user_id column.
 */
package fitness.online.app.database.data.chat

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds only the database and the two statement adapters, all assigned in init before any method
 * can run.
 */
@Suppress("ktlint")
public class ChatListServerStateDao_Impl(
  __db: RoomDatabase,
) : ChatListServerStateDao {
  private val __db: RoomDatabase

  /**
   * Used by upsert: the insert runs first, and the row is updated by user_id when the insert hits
   * a uniqueness conflict.
   */
  private val __upsertAdapterOfChatListServerStateEntity: EntityUpsertAdapter<ChatListServerStateEntity>

  /**
   * Used by insertIgnore; a conflicting stored row is left as it is.
   */
  private val __insertAdapterOfChatListServerStateEntity: EntityInsertAdapter<ChatListServerStateEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfChatListServerStateEntity = object : EntityInsertAdapter<ChatListServerStateEntity>() {
      // Unlike the upsert's insert below, this statement carries OR IGNORE, so a conflict neither
      // throws nor triggers an update.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `chat_list_server_state` (`user_id`,`last_read_external_id`,`peer_displayed_external_id`,`server_last_message_external_id`,`first_unread_external_id`,`server_unread_count`) VALUES (?,?,?,?,?,?)"

      // Binds user_id first, then the four nullable external ids as NULL or their value, then the
      // count, following the column list order.
      protected override fun bind(statement: SQLiteStatement, entity: ChatListServerStateEntity) {
        statement.bindLong(1, entity.companionUserId)
        val _tmpLastReadExternalId: Long? = entity.lastReadExternalId
        if (_tmpLastReadExternalId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpLastReadExternalId)
        }
        val _tmpPeerDisplayedExternalId: Long? = entity.peerDisplayedExternalId
        if (_tmpPeerDisplayedExternalId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpPeerDisplayedExternalId)
        }
        val _tmpServerLastMessageExternalId: Long? = entity.serverLastMessageExternalId
        if (_tmpServerLastMessageExternalId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpServerLastMessageExternalId)
        }
        val _tmpFirstUnreadExternalId: Long? = entity.firstUnreadExternalId
        if (_tmpFirstUnreadExternalId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpFirstUnreadExternalId)
        }
        // The Long count is stored and read back as is, so values written through this class
        // round-trip exactly.
        statement.bindLong(6, entity.serverUnreadCount.toLong())
      }
    }
    // This insert has no OR IGNORE: a user_id conflict has to raise an error so the adapter can
    // fall back to the update statement.
    this.__upsertAdapterOfChatListServerStateEntity = EntityUpsertAdapter<ChatListServerStateEntity>(
        object : EntityInsertAdapter<ChatListServerStateEntity>() {
          protected override fun createQuery(): String = "INSERT INTO `chat_list_server_state` (`user_id`,`last_read_external_id`,`peer_displayed_external_id`,`server_last_message_external_id`,`first_unread_external_id`,`server_unread_count`) VALUES (?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ChatListServerStateEntity) {
            statement.bindLong(1, entity.companionUserId)
            val _tmpLastReadExternalId: Long? = entity.lastReadExternalId
            if (_tmpLastReadExternalId == null) {
              statement.bindNull(2)
            } else {
              statement.bindLong(2, _tmpLastReadExternalId)
            }
            val _tmpPeerDisplayedExternalId: Long? = entity.peerDisplayedExternalId
            if (_tmpPeerDisplayedExternalId == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, _tmpPeerDisplayedExternalId)
            }
            val _tmpServerLastMessageExternalId: Long? = entity.serverLastMessageExternalId
            if (_tmpServerLastMessageExternalId == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmpServerLastMessageExternalId)
            }
            val _tmpFirstUnreadExternalId: Long? = entity.firstUnreadExternalId
            if (_tmpFirstUnreadExternalId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpFirstUnreadExternalId)
            }
            statement.bindLong(6, entity.serverUnreadCount.toLong())
          }
        },
        object : EntityDeleteOrUpdateAdapter<ChatListServerStateEntity>() {
          // Rewrites every column of the row whose user_id matches. A null held by the entity
          // overwrites the stored value with NULL rather than keeping it.
          protected override fun createQuery(): String = "UPDATE `chat_list_server_state` SET `user_id` = ?,`last_read_external_id` = ?,`peer_displayed_external_id` = ?,`server_last_message_external_id` = ?,`first_unread_external_id` = ?,`server_unread_count` = ? WHERE `user_id` = ?"

          protected override fun bind(statement: SQLiteStatement, entity: ChatListServerStateEntity) {
            statement.bindLong(1, entity.companionUserId)
            val _tmpLastReadExternalId: Long? = entity.lastReadExternalId
            if (_tmpLastReadExternalId == null) {
              statement.bindNull(2)
            } else {
              statement.bindLong(2, _tmpLastReadExternalId)
            }
            val _tmpPeerDisplayedExternalId: Long? = entity.peerDisplayedExternalId
            if (_tmpPeerDisplayedExternalId == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, _tmpPeerDisplayedExternalId)
            }
            val _tmpServerLastMessageExternalId: Long? = entity.serverLastMessageExternalId
            if (_tmpServerLastMessageExternalId == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, _tmpServerLastMessageExternalId)
            }
            val _tmpFirstUnreadExternalId: Long? = entity.firstUnreadExternalId
            if (_tmpFirstUnreadExternalId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpFirstUnreadExternalId)
            }
            statement.bindLong(6, entity.serverUnreadCount.toLong())
            // The WHERE argument repeats companionUserId, the key the conflicting insert collided
            // on.
            statement.bindLong(7, entity.companionUserId)
          }
        },
    )
  }

  /**
   * Returns the stored states for the given users in no defined order. Users without a row are
   * absent, and an empty list gives IN () and an empty result.
   */
  public override suspend fun getByCompanionUserIds(companionUserIds: List<Long>): List<ChatListServerStateEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM chat_list_server_state WHERE user_id IN (")
    val _inputSize: Int = companionUserIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in companionUserIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // The user_id column fills the entity's companionUserId.
        val _columnIndexOfCompanionUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfLastReadExternalId: Int = getColumnIndexOrThrow(_stmt, "last_read_external_id")
        val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmt, "peer_displayed_external_id")
        val _columnIndexOfServerLastMessageExternalId: Int = getColumnIndexOrThrow(_stmt, "server_last_message_external_id")
        val _columnIndexOfFirstUnreadExternalId: Int = getColumnIndexOrThrow(_stmt, "first_unread_external_id")
        val _columnIndexOfServerUnreadCount: Int = getColumnIndexOrThrow(_stmt, "server_unread_count")
        val _result: MutableList<ChatListServerStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: ChatListServerStateEntity
          val _tmpCompanionUserId: Long
          _tmpCompanionUserId = _stmt.getLong(_columnIndexOfCompanionUserId)
          // Nullable columns are checked with isNull before getLong, which would turn NULL into 0.
          val _tmpLastReadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfLastReadExternalId)) {
            _tmpLastReadExternalId = null
          } else {
            _tmpLastReadExternalId = _stmt.getLong(_columnIndexOfLastReadExternalId)
          }
          val _tmpPeerDisplayedExternalId: Long?
          if (_stmt.isNull(_columnIndexOfPeerDisplayedExternalId)) {
            _tmpPeerDisplayedExternalId = null
          } else {
            _tmpPeerDisplayedExternalId = _stmt.getLong(_columnIndexOfPeerDisplayedExternalId)
          }
          val _tmpServerLastMessageExternalId: Long?
          if (_stmt.isNull(_columnIndexOfServerLastMessageExternalId)) {
            _tmpServerLastMessageExternalId = null
          } else {
            _tmpServerLastMessageExternalId = _stmt.getLong(_columnIndexOfServerLastMessageExternalId)
          }
          val _tmpFirstUnreadExternalId: Long?
          if (_stmt.isNull(_columnIndexOfFirstUnreadExternalId)) {
            _tmpFirstUnreadExternalId = null
          } else {
            _tmpFirstUnreadExternalId = _stmt.getLong(_columnIndexOfFirstUnreadExternalId)
          }
          val _tmpServerUnreadCount: Long
          _tmpServerUnreadCount = _stmt.getLong(_columnIndexOfServerUnreadCount)
          _item_1 = ChatListServerStateEntity(_tmpCompanionUserId,_tmpLastReadExternalId,_tmpPeerDisplayedExternalId,_tmpServerLastMessageExternalId,_tmpFirstUnreadExternalId,_tmpServerUnreadCount)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the id reported by the insert adapter for the single row. When OR IGNORE skips a
   * conflicting row, no new row is written and the stored one is unchanged.
   */
  public override suspend fun insertIgnore(state: ChatListServerStateEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfChatListServerStateEntity.insertAndReturnId(_connection, state)
  }

  /**
   * Applies the whole list in one write transaction, each entity going through insert-or-update. A
   * later entry with the same user_id as an earlier one overwrites it: the second insert conflicts
   * and becomes an update.
   */
  public override suspend fun upsert(states: List<ChatListServerStateEntity>) {
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfChatListServerStateEntity.upsert(_connection, states)
    }
  }

  /**
   * Keeps only the states whose user_id is in the list. For example, with rows for users 3, 4 and
   * 5 and the list [3, 5], only user 4's row is deleted. The placeholders are built per call, as
   * in the other IN queries.
   */
  public override suspend fun deleteByCompanionUserIdsNotIn(companionUserIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM chat_list_server_state WHERE user_id NOT IN (")
    val _inputSize: Int = companionUserIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in companionUserIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the DELETE, and the number of removed rows is not returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole table in one write transaction.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM chat_list_server_state"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No converters are registered, because every column is a Long or a nullable Long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
