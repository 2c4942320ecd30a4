/*
 * Implements BlockedUsersDao against the blacklist_users table through Room's connection API, with
 * every method sharing the one RoomDatabase kept in __db. Writes run through performSuspending as
 * read-write transactions, and inserts go through an adapter that binds each entity into an INSERT
 * OR REPLACE. Reads prepare a statement, look up column indexes by name, step through the rows and
 * rebuild BlockedUserEntity, turning the stored integer flags back into booleans. The two observe
 * methods wrap the same read in createFlow keyed on blacklist_users, so Room runs the query again
 * and emits a fresh result after any write to that table, including the writes made here.
 */
package fitness.online.app.database.data.user.blacklist

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public class BlockedUsersDao_Impl(
  __db: RoomDatabase,
) : BlockedUsersDao {
  /**
   * The database that every statement in this class is prepared on; it is assigned once, in the
   * init block below.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Holds the insert statement and its binding logic; insertOrUpdate reuses it for every entity in
   * a batch.
   */
  private val __insertAdapterOfBlockedUserEntity: EntityInsertAdapter<BlockedUserEntity>

  init {
    __insertAdapterOfBlockedUserEntity = object : EntityInsertAdapter<BlockedUserEntity>() {
      // INSERT OR REPLACE swaps in the new row when it clashes with an existing row on a key,
      // instead of failing. The column order here sets bind positions 1 to 7 in bind below.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `blacklist_users` (`blacklisted_user_id`,`record_id`,`block_full`,`block_posts`,`block_personal_messages`,`block_any_comments`,`block_my_posts_comments`) VALUES (?,?,?,?,?,?,?)"

      // Binds values in the same order as the column list. Each boolean is stored as 1 or 0: for
      // example, blockFull = true binds 1 at position 3.
      protected override fun bind(statement: SQLiteStatement, entity: BlockedUserEntity) {
        statement.bindLong(1, entity.blacklistedUserId)
        statement.bindLong(2, entity.recordId)
        val _tmp: Int = if (entity.blockFull) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.blockPosts) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.blockPersonalMessages) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.blockAnyComments) 1 else 0
        statement.bindLong(6, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.blockMyPostsComments) 1 else 0
        statement.bindLong(7, _tmp_4.toLong())
      }
    }
  }

  /**
   * Runs with isReadOnly false and inTransaction true, so the whole list is written inside one
   * transaction. An empty list writes nothing.
   */
  public override suspend fun insertOrUpdate(records: List<BlockedUserEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBlockedUserEntity.insert(_connection, records)
  }

  /**
   * Deletes every row with the given id inside a write transaction. When no row matches, the
   * statement simply changes nothing.
   */
  public override suspend fun deleteByUserId(userId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM blacklist_users WHERE blacklisted_user_id = ?"
    // use closes the prepared statement even when step throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Statement parameters are 1-based, so the single id goes to index 1.
      _stmt.bindLong(_argIndex, userId)
      // A single step runs the DELETE; it returns no rows to read.
      _stmt.step()
    }
  }

  /**
   * Empties the table in one write transaction. Because the table changes, active flows from the
   * observe methods emit again.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM blacklist_users"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Emits the row for userId each time blacklist_users changes, and emits null while no row has
   * that id.
   */
  public override fun observeBlockedUserById(userId: Long): Flow<BlockedUserEntity?> {
    val _sql: String = "SELECT * FROM blacklist_users WHERE blacklisted_user_id = ?"
    // false means the query is not wrapped in a transaction; the table array decides which writes
    // make this flow run the query again.
    return createFlow(__db, false, arrayOf("blacklist_users")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // Column indexes are resolved by name on each run and throw if a column is missing, so the
        // column order of SELECT * does not matter.
        val _columnIndexOfBlacklistedUserId: Int = getColumnIndexOrThrow(_stmt, "blacklisted_user_id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfBlockFull: Int = getColumnIndexOrThrow(_stmt, "block_full")
        val _columnIndexOfBlockPosts: Int = getColumnIndexOrThrow(_stmt, "block_posts")
        val _columnIndexOfBlockPersonalMessages: Int = getColumnIndexOrThrow(_stmt, "block_personal_messages")
        val _columnIndexOfBlockAnyComments: Int = getColumnIndexOrThrow(_stmt, "block_any_comments")
        val _columnIndexOfBlockMyPostsComments: Int = getColumnIndexOrThrow(_stmt, "block_my_posts_comments")
        val _result: BlockedUserEntity?
        if (_stmt.step()) {
          val _tmpBlacklistedUserId: Long
          _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpBlockFull: Boolean
          val _tmp: Int
          // Flags are read as Long, and any nonzero value maps to true: for example, a stored 2
          // reads as true.
          _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
          _tmpBlockFull = _tmp != 0
          val _tmpBlockPosts: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
          _tmpBlockPosts = _tmp_1 != 0
          val _tmpBlockPersonalMessages: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
          _tmpBlockPersonalMessages = _tmp_2 != 0
          val _tmpBlockAnyComments: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
          _tmpBlockAnyComments = _tmp_3 != 0
          val _tmpBlockMyPostsComments: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
          _tmpBlockMyPostsComments = _tmp_4 != 0
          // The arguments are positional and follow the BlockedUserEntity constructor order, so
          // they must change together with that class.
          _result =
              BlockedUserEntity(_tmpBlacklistedUserId,_tmpRecordId,_tmpBlockFull,_tmpBlockPosts,_tmpBlockPersonalMessages,_tmpBlockAnyComments,_tmpBlockMyPostsComments)
        } else {
          // No row has this id.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The one-shot form of observeBlockedUserById. It uses the same first-row-only mapping, run
   * read-only and without a transaction.
   */
  public override suspend fun getBlockedUser(userId: Long): BlockedUserEntity? {
    val _sql: String = "SELECT * FROM blacklist_users WHERE blacklisted_user_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfBlacklistedUserId: Int = getColumnIndexOrThrow(_stmt, "blacklisted_user_id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfBlockFull: Int = getColumnIndexOrThrow(_stmt, "block_full")
        val _columnIndexOfBlockPosts: Int = getColumnIndexOrThrow(_stmt, "block_posts")
        val _columnIndexOfBlockPersonalMessages: Int = getColumnIndexOrThrow(_stmt, "block_personal_messages")
        val _columnIndexOfBlockAnyComments: Int = getColumnIndexOrThrow(_stmt, "block_any_comments")
        val _columnIndexOfBlockMyPostsComments: Int = getColumnIndexOrThrow(_stmt, "block_my_posts_comments")
        val _result: BlockedUserEntity?
        if (_stmt.step()) {
          val _tmpBlacklistedUserId: Long
          _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpBlockFull: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
          _tmpBlockFull = _tmp != 0
          val _tmpBlockPosts: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
          _tmpBlockPosts = _tmp_1 != 0
          val _tmpBlockPersonalMessages: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
          _tmpBlockPersonalMessages = _tmp_2 != 0
          val _tmpBlockAnyComments: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
          _tmpBlockAnyComments = _tmp_3 != 0
          val _tmpBlockMyPostsComments: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
          _tmpBlockMyPostsComments = _tmp_4 != 0
          _result =
              BlockedUserEntity(_tmpBlacklistedUserId,_tmpRecordId,_tmpBlockFull,_tmpBlockPosts,_tmpBlockPersonalMessages,_tmpBlockAnyComments,_tmpBlockMyPostsComments)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Emits the whole table as a list after each change to it. An empty table gives an empty list
   * here, not null.
   */
  public override fun observeBlacklistUsers(): Flow<List<BlockedUserEntity>?> {
    val _sql: String = "SELECT * FROM blacklist_users"
    return createFlow(__db, false, arrayOf("blacklist_users")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfBlacklistedUserId: Int = getColumnIndexOrThrow(_stmt, "blacklisted_user_id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfBlockFull: Int = getColumnIndexOrThrow(_stmt, "block_full")
        val _columnIndexOfBlockPosts: Int = getColumnIndexOrThrow(_stmt, "block_posts")
        val _columnIndexOfBlockPersonalMessages: Int = getColumnIndexOrThrow(_stmt, "block_personal_messages")
        val _columnIndexOfBlockAnyComments: Int = getColumnIndexOrThrow(_stmt, "block_any_comments")
        val _columnIndexOfBlockMyPostsComments: Int = getColumnIndexOrThrow(_stmt, "block_my_posts_comments")
        val _result: MutableList<BlockedUserEntity> = mutableListOf()
        // step returns false once the rows run out, so the list holds one entity per row, in the
        // order SQLite returns them.
        while (_stmt.step()) {
          val _item: BlockedUserEntity
          val _tmpBlacklistedUserId: Long
          _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpBlockFull: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
          _tmpBlockFull = _tmp != 0
          val _tmpBlockPosts: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
          _tmpBlockPosts = _tmp_1 != 0
          val _tmpBlockPersonalMessages: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
          _tmpBlockPersonalMessages = _tmp_2 != 0
          val _tmpBlockAnyComments: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
          _tmpBlockAnyComments = _tmp_3 != 0
          val _tmpBlockMyPostsComments: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
          _tmpBlockMyPostsComments = _tmp_4 != 0
          _item =
              BlockedUserEntity(_tmpBlacklistedUserId,_tmpRecordId,_tmpBlockFull,_tmpBlockPosts,_tmpBlockPersonalMessages,_tmpBlockAnyComments,_tmpBlockMyPostsComments)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Runs read-only and returns rows where any of block_any_comments, block_full,
   * block_my_posts_comments or block_posts is nonzero. A row whose only set flag is
   * block_personal_messages is left out.
   */
  public override suspend fun getBlockedPostsRecords(): List<BlockedUserEntity?> {
    val _sql: String = "SELECT * FROM blacklist_users WHERE block_any_comments OR block_full OR block_my_posts_comments OR block_posts"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfBlacklistedUserId: Int = getColumnIndexOrThrow(_stmt, "blacklisted_user_id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfBlockFull: Int = getColumnIndexOrThrow(_stmt, "block_full")
        val _columnIndexOfBlockPosts: Int = getColumnIndexOrThrow(_stmt, "block_posts")
        val _columnIndexOfBlockPersonalMessages: Int = getColumnIndexOrThrow(_stmt, "block_personal_messages")
        val _columnIndexOfBlockAnyComments: Int = getColumnIndexOrThrow(_stmt, "block_any_comments")
        val _columnIndexOfBlockMyPostsComments: Int = getColumnIndexOrThrow(_stmt, "block_my_posts_comments")
        val _result: MutableList<BlockedUserEntity?> = mutableListOf()
        while (_stmt.step()) {
          val _item: BlockedUserEntity?
          if (_stmt.isNull(_columnIndexOfBlacklistedUserId)) {
            _item = null
          } else {
            val _tmpBlacklistedUserId: Long
            _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
            val _tmpRecordId: Long
            _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
            val _tmpBlockFull: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
            _tmpBlockFull = _tmp != 0
            val _tmpBlockPosts: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
            _tmpBlockPosts = _tmp_1 != 0
            val _tmpBlockPersonalMessages: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
            _tmpBlockPersonalMessages = _tmp_2 != 0
            val _tmpBlockAnyComments: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
            _tmpBlockAnyComments = _tmp_3 != 0
            val _tmpBlockMyPostsComments: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
            _tmpBlockMyPostsComments = _tmp_4 != 0
            _item =
                BlockedUserEntity(_tmpBlacklistedUserId,_tmpRecordId,_tmpBlockFull,_tmpBlockPosts,_tmpBlockPersonalMessages,_tmpBlockAnyComments,_tmpBlockMyPostsComments)
          }
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Reads every row with the same null-tolerant mapping as getBlockedPostsRecords, but without a
   * filter; an empty table gives an empty list.
   */
  public override suspend fun getBlockedUsers(): List<BlockedUserEntity?> {
    val _sql: String = "SELECT * FROM blacklist_users"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfBlacklistedUserId: Int = getColumnIndexOrThrow(_stmt, "blacklisted_user_id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfBlockFull: Int = getColumnIndexOrThrow(_stmt, "block_full")
        val _columnIndexOfBlockPosts: Int = getColumnIndexOrThrow(_stmt, "block_posts")
        val _columnIndexOfBlockPersonalMessages: Int = getColumnIndexOrThrow(_stmt, "block_personal_messages")
        val _columnIndexOfBlockAnyComments: Int = getColumnIndexOrThrow(_stmt, "block_any_comments")
        val _columnIndexOfBlockMyPostsComments: Int = getColumnIndexOrThrow(_stmt, "block_my_posts_comments")
        val _result: MutableList<BlockedUserEntity?> = mutableListOf()
        while (_stmt.step()) {
          val _item: BlockedUserEntity?
          if (_stmt.isNull(_columnIndexOfBlacklistedUserId)) {
            _item = null
          } else {
            val _tmpBlacklistedUserId: Long
            _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
            val _tmpRecordId: Long
            _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
            val _tmpBlockFull: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
            _tmpBlockFull = _tmp != 0
            val _tmpBlockPosts: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
            _tmpBlockPosts = _tmp_1 != 0
            val _tmpBlockPersonalMessages: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
            _tmpBlockPersonalMessages = _tmp_2 != 0
            val _tmpBlockAnyComments: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
            _tmpBlockAnyComments = _tmp_3 != 0
            val _tmpBlockMyPostsComments: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
            _tmpBlockMyPostsComments = _tmp_4 != 0
            _item =
                BlockedUserEntity(_tmpBlacklistedUserId,_tmpRecordId,_tmpBlockFull,_tmpBlockPosts,_tmpBlockPersonalMessages,_tmpBlockAnyComments,_tmpBlockMyPostsComments)
          }
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * The IN clause is built on each call, with one placeholder per id: for example, ids [5, 9] give
   * "IN (?,?)". Duplicate ids still return each matching row only once, because IN tests
   * membership.
   */
  public override suspend fun getBlockedUsers(ids: List<Long>): List<BlockedUserEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM blacklist_users WHERE blacklisted_user_id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Binds the ids in list order from index 1, matching the placeholders appended above.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfBlacklistedUserId: Int = getColumnIndexOrThrow(_stmt, "blacklisted_user_id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "record_id")
        val _columnIndexOfBlockFull: Int = getColumnIndexOrThrow(_stmt, "block_full")
        val _columnIndexOfBlockPosts: Int = getColumnIndexOrThrow(_stmt, "block_posts")
        val _columnIndexOfBlockPersonalMessages: Int = getColumnIndexOrThrow(_stmt, "block_personal_messages")
        val _columnIndexOfBlockAnyComments: Int = getColumnIndexOrThrow(_stmt, "block_any_comments")
        val _columnIndexOfBlockMyPostsComments: Int = getColumnIndexOrThrow(_stmt, "block_my_posts_comments")
        val _result: MutableList<BlockedUserEntity> = mutableListOf()
        // Unlike getBlockedUsers() and getBlockedPostsRecords, there is no NULL check on the id
        // column, so every row becomes an entity.
        while (_stmt.step()) {
          val _item_1: BlockedUserEntity
          val _tmpBlacklistedUserId: Long
          _tmpBlacklistedUserId = _stmt.getLong(_columnIndexOfBlacklistedUserId)
          val _tmpRecordId: Long
          _tmpRecordId = _stmt.getLong(_columnIndexOfRecordId)
          val _tmpBlockFull: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfBlockFull).toInt()
          _tmpBlockFull = _tmp != 0
          val _tmpBlockPosts: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfBlockPosts).toInt()
          _tmpBlockPosts = _tmp_1 != 0
          val _tmpBlockPersonalMessages: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfBlockPersonalMessages).toInt()
          _tmpBlockPersonalMessages = _tmp_2 != 0
          val _tmpBlockAnyComments: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfBlockAnyComments).toInt()
          _tmpBlockAnyComments = _tmp_3 != 0
          val _tmpBlockMyPostsComments: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfBlockMyPostsComments).toInt()
          _tmpBlockMyPostsComments = _tmp_4 != 0
          _item_1 =
              BlockedUserEntity(_tmpBlacklistedUserId,_tmpRecordId,_tmpBlockFull,_tmpBlockPosts,_tmpBlockPersonalMessages,_tmpBlockAnyComments,_tmpBlockMyPostsComments)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Declares no type converters, because every column maps to Long or Boolean through the inline
     * conversions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
