/*
 * Implements CommentDao against a RoomDatabase by preparing SQLite statements, binding arguments
 * by position and turning each result row into a CommentEntity. Every read that returns
 * CommentWithUserEntity makes two passes over one statement. The first pass collects the author
 * ids into a LongSparseArray, the statement is reset, and one IN query loads those users from
 * users_core. The second pass builds the items and attaches each author from the map. Writes and
 * the two non-paging relation reads run through performSuspending with the transaction flag set,
 * and the two paging sources re-run their query through LimitOffsetPagingSource.
 */
package fitness.online.app.database.data.post.comment

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.LocalDateConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import java.time.Instant
import java.time.LocalDate
import kotlin.reflect.KClass

@Suppress("DEPRECATION")
public class CommentDao_Impl(
  __db: RoomDatabase,
) : CommentDao {
  /**
   * Every call goes through this database; performSuspending gets a connection from it for each
   * operation.
   */
  private val __db: RoomDatabase

  /**
   * Maps Instant to the Long kept in update_time_stamp and created_at, and back again.
   */
  internal val __instantLongConverter: InstantLongConverter

  /**
   * Maps CommentStatus to the text kept in the status column and back; inserts, status updates and
   * every read use this one instance.
   */
  internal val __commonEnumsConverter: CommonEnumsConverter

  /**
   * Turns the type, gender and status text of users_core into UserType, UserGender and UserStatus
   * while authors are loaded.
   */
  private val __userEnumsConverter: UserEnumsConverter

  /**
   * Parses the users_core birthday text into a LocalDate; null text is passed to it as is.
   */
  private val __localDateConverter: LocalDateConverter

  /**
   * One insert builder serves both insert methods, so a single row and a list bind the same way.
   */
  private val __insertAdapterOfCommentEntity: EntityInsertAdapter<CommentEntity>
  /**
   * The converters are created here before the adapter whose bind method calls them.
   */
  init {
    this.__instantLongConverter = InstantLongConverter()
    this.__commonEnumsConverter = CommonEnumsConverter()
    this.__userEnumsConverter = UserEnumsConverter()
    this.__localDateConverter = LocalDateConverter()
    this.__db = __db
    this.__insertAdapterOfCommentEntity = object : EntityInsertAdapter<CommentEntity>() {
      // INSERT OR REPLACE deletes a row whose primary key already exists and writes the new one,
      // so both insert methods act as upserts.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `comment` (`id`,`guid`,`post_id`,`update_time_stamp`,`user_id`,`status`,`created_at`,`body`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholder numbers start at 1 and follow the column list: id 1, guid 2, post_id 3,
      // update_time_stamp 4, user_id 5, status 6, created_at 7, body 8. Reordering either side
      // binds values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: CommentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.guid)
        statement.bindLong(3, entity.postId)
        val _tmpUpdatedAt: Instant? = entity.updatedAt
        // A null converter result is stored as SQL NULL.
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(_tmpUpdatedAt)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        statement.bindLong(5, entity.userId)
        // Status is always written as text; the converter is called with a non-null status here.
        val _tmp_1: String = __commonEnumsConverter.fromCommentStatusToString(entity.status)
        statement.bindText(6, _tmp_1)
        val _tmpCreatedAt: Instant = entity.createdAt
        // createdAt is non-null on the entity, but the converter returns Long?, so the same NULL
        // branch used for updatedAt is kept.
        val _tmp_2: Long? = __instantLongConverter.fromInstantToLong(_tmpCreatedAt)
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_2)
        }
        // A null body is stored as NULL and read back as null.
        val _tmpBody: String? = entity.body
        if (_tmpBody == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBody)
        }
      }
    }
  }

  /**
   * The flags mean not read-only and inside a transaction.
   */
  public override suspend fun insertOrUpdateComment(comment: CommentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommentEntity.insert(_connection, comment)
  }

  /**
   * The whole list is written in one transaction, so the rows go in together under a single write.
   */
  public override suspend fun insertOrUpdateComments(comments: List<CommentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCommentEntity.insert(_connection, comments)
  }

  /**
   * Each call returns a new paging source. The outer SELECT names only the comment columns, so the
   * blacklist_users columns from the join never reach the row reader.
   */
  public override fun getCommentsByPostId(postId: Long): PagingSource<Int, CommentWithUserEntity> {
    val _sql: String = """
        |SELECT `id`, `guid`, `post_id`, `update_time_stamp`, `user_id`, `status`, `created_at`, `body` FROM (
        |        SELECT * FROM comment 
        |        LEFT JOIN blacklist_users bu ON COMMENT.user_id = bu.blacklisted_user_id
        |        WHERE (
        |            bu.blacklisted_user_id IS NULL OR 
        |            (bu.block_full = 0 AND bu.block_any_comments = 0)
        |        )
        |        AND post_id = ? AND status != 'DRAFT'
        |        ORDER BY created_at ASC
        |        )
        """.trimMargin()
    // postId is this query's only argument; the paging source later wraps the query with its own
    // limit and offset.
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      val _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
    }
    // The three table names are observed: a write to users_core, comment or blacklist_users
    // invalidates the source so the pager reloads, for example after a user is blacklisted.
    return object : LimitOffsetPagingSource<CommentWithUserEntity>(_statement, __db, "users_core", "comment", "blacklist_users") {
      /**
       * Each page is read with read-only set and no transaction. The page rows and the author
       * lookup share the same connection.
       */
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<CommentWithUserEntity> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Binds postId together with the page limit and offset carried by the wrapped query.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          // Columns are looked up by name; a missing column throws before any row is read.
          val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
          val _cursorIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "update_time_stamp")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
          // Keys are author ids and values start as null for the fetch to fill. Duplicates
          // collapse: rows by users 5, 5 and 9 give two keys and one lookup with two placeholders.
          val _collectionUser: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
          while (_stmt.step()) {
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
            _collectionUser.put(_tmpUserId, null)
          }
          // Rewinds the statement so the second loop sees the same rows again; without it the
          // second loop would find none.
          _stmt.reset()
          // One batched lookup covers all authors of the page instead of one query per comment.
          __fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(_connection, _collectionUser)
          val _result: MutableList<CommentWithUserEntity> = mutableListOf<CommentWithUserEntity>()
          while (_stmt.step()) {
            val _item_1: CommentWithUserEntity
            val _tmpComment: CommentEntity
            val _tmpCommentId: Long
            _tmpCommentId = _stmt.getLong(_cursorIndexOfCommentId)
            val _tmpGuid: String
            // A null guid is turned into an empty string so the non-null guid field can still be
            // built.
            if (_stmt.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = ""
            } else {
              _tmpGuid = _stmt.getText(_cursorIndexOfGuid)
            }
            val _tmpPostId: Long
            _tmpPostId = _stmt.getLong(_cursorIndexOfPostId)
            val _tmpUpdatedAt: Instant?
            val _tmp: Long?
            if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt)
            }
            // update_time_stamp is nullable (a comment not yet sent has none), like the entity's updatedAt.
            _tmpUpdatedAt = __instantLongConverter.formLongToInstant(_tmp)
            val _tmpUserId_1: Long
            _tmpUserId_1 = _stmt.getLong(_cursorIndexOfUserId)
            val _tmpStatus: CommentStatus
            val _tmp_2: String?
            if (_stmt.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfStatus)
            }
            // A null status text skips the converter and goes straight to the error below.
            val _tmp_3: CommentStatus? = _tmp_2?.let { __commonEnumsConverter.fromStringToCommentStatus(it) }
            if (_tmp_3 == null) {
              // A status the converter maps to null fails the page.
              error("Expected NON-NULL 'fitness.online.app.core.domain.model.comment.CommentStatus', but it was NULL.")
            } else {
              _tmpStatus = _tmp_3
            }
            val _tmpCreatedAt: Instant
            val _tmp_4: Long?
            if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_5: Instant? = __instantLongConverter.formLongToInstant(_tmp_4)
            // created_at is required: a NULL, or a value the converter maps to null, fails the
            // whole page.
            if (_tmp_5 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_5
            }
            val _tmpBody: String?
            if (_stmt.isNull(_cursorIndexOfBody)) {
              _tmpBody = null
            } else {
              _tmpBody = _stmt.getText(_cursorIndexOfBody)
            }
            // Arguments are positional and must follow CommentEntity's parameter order.
            _tmpComment = CommentEntity(_tmpCommentId,_tmpGuid,_tmpPostId,_tmpUpdatedAt,_tmpUserId_1,_tmpStatus,_tmpCreatedAt,_tmpBody)
            val _tmpUserCore: UserCoreEntity?
            val _tmpUserId_2: Long
            _tmpUserId_2 = _stmt.getLong(_cursorIndexOfUserId)
            // An author missing from users_core stays null in the map, so checkNotNull throws
            // IllegalStateException and the page fails instead of yielding a comment without a
            // user.
            _tmpUserCore = _collectionUser.get(_tmpUserId_2)
            _item_1 = CommentWithUserEntity(_tmpComment,checkNotNull(_tmpUserCore))
            _result.add(_item_1)
          }
          _result
        } finally {
          // Closing in finally releases the statement even when a row throws part way.
          _stmt.close()
        }
      }
    }
  }

  /**
   * Works like getCommentsByPostId except that the blacklist filter also requires
   * block_my_posts_comments = 0; rows are read the same way.
   */
  public override fun getCommentsForMyPostByPostId(postId: Long): PagingSource<Int, CommentWithUserEntity> {
    val _sql: String = """
        |SELECT `id`, `guid`, `post_id`, `update_time_stamp`, `user_id`, `status`, `created_at`, `body` FROM (
        |        SELECT * FROM comment 
        |        LEFT JOIN blacklist_users bu ON COMMENT.user_id = bu.blacklisted_user_id
        |        WHERE (
        |            bu.blacklisted_user_id IS NULL OR 
        |            (bu.block_full = 0 AND bu.block_any_comments = 0 AND bu.block_my_posts_comments = 0)
        |        )
        |        AND post_id = ? AND status != 'DRAFT'
        |        ORDER BY created_at ASC
        |        )
        """.trimMargin()
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      val _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
    }
    // Observes the same three tables, so blacklist changes also reload this source.
    return object : LimitOffsetPagingSource<CommentWithUserEntity>(_statement, __db, "users_core", "comment", "blacklist_users") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<CommentWithUserEntity> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _cursorIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
          val _cursorIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "update_time_stamp")
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
          val _collectionUser: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
          // First pass: only the author ids are read from each row of the page.
          while (_stmt.step()) {
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
            _collectionUser.put(_tmpUserId, null)
          }
          // Without this reset the building loop below would start past the last row.
          _stmt.reset()
          __fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(_connection, _collectionUser)
          val _result: MutableList<CommentWithUserEntity> = mutableListOf<CommentWithUserEntity>()
          while (_stmt.step()) {
            val _item_1: CommentWithUserEntity
            val _tmpComment: CommentEntity
            val _tmpCommentId: Long
            _tmpCommentId = _stmt.getLong(_cursorIndexOfCommentId)
            val _tmpGuid: String
            if (_stmt.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = ""
            } else {
              _tmpGuid = _stmt.getText(_cursorIndexOfGuid)
            }
            val _tmpPostId: Long
            _tmpPostId = _stmt.getLong(_cursorIndexOfPostId)
            val _tmpUpdatedAt: Instant?
            val _tmp: Long?
            if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt)
            }
            // update_time_stamp is nullable (a comment not yet sent has none), like the entity's updatedAt.
            _tmpUpdatedAt = __instantLongConverter.formLongToInstant(_tmp)
            val _tmpUserId_1: Long
            _tmpUserId_1 = _stmt.getLong(_cursorIndexOfUserId)
            val _tmpStatus: CommentStatus
            val _tmp_2: String?
            if (_stmt.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfStatus)
            }
            val _tmp_3: CommentStatus? = _tmp_2?.let { __commonEnumsConverter.fromStringToCommentStatus(it) }
            if (_tmp_3 == null) {
              // A comment whose status text is NULL or unknown to the converter fails the page, as
              // in the other paging source.
              error("Expected NON-NULL 'fitness.online.app.core.domain.model.comment.CommentStatus', but it was NULL.")
            } else {
              _tmpStatus = _tmp_3
            }
            val _tmpCreatedAt: Instant
            val _tmp_4: Long?
            if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_5: Instant? = __instantLongConverter.formLongToInstant(_tmp_4)
            if (_tmp_5 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_5
            }
            val _tmpBody: String?
            if (_stmt.isNull(_cursorIndexOfBody)) {
              _tmpBody = null
            } else {
              _tmpBody = _stmt.getText(_cursorIndexOfBody)
            }
            _tmpComment = CommentEntity(_tmpCommentId,_tmpGuid,_tmpPostId,_tmpUpdatedAt,_tmpUserId_1,_tmpStatus,_tmpCreatedAt,_tmpBody)
            val _tmpUserCore: UserCoreEntity?
            val _tmpUserId_2: Long
            _tmpUserId_2 = _stmt.getLong(_cursorIndexOfUserId)
            // Missing authors make checkNotNull throw here too.
            _tmpUserCore = _collectionUser.get(_tmpUserId_2)
            _item_1 = CommentWithUserEntity(_tmpComment,checkNotNull(_tmpUserCore))
            _result.add(_item_1)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Read-only but inside one transaction, so the comment rows and the author lookup see the same
   * database state.
   */
  public override suspend fun getAllCommentsForSending(): List<CommentWithUserEntity> {
    return performSuspending(__db, true, true) { _connection ->
      val _sql: String = """
        |
        |        SELECT * FROM comment WHERE status IN ('UNKNOWN', 'ERROR') ORDER BY update_time_stamp ASC LIMIT 20
        |        
        """.trimMargin()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
        val _cursorIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "update_time_stamp")
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        // The query's LIMIT 20 keeps this map at 20 keys or fewer, so the chunked branch of the
        // fetch is never taken from here.
        val _collectionUser: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
        while (_stmt.step()) {
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          _collectionUser.put(_tmpUserId, null)
        }
        _stmt.reset()
        // All authors of the batch come from a single IN query.
        __fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(_connection, _collectionUser)
        val _result: MutableList<CommentWithUserEntity> = mutableListOf<CommentWithUserEntity>()
        while (_stmt.step()) {
          val _item_1: CommentWithUserEntity
          val _tmpComment: CommentEntity
          val _tmpCommentId: Long
          _tmpCommentId = _stmt.getLong(_cursorIndexOfCommentId)
          val _tmpGuid: String
          if (_stmt.isNull(_cursorIndexOfGuid)) {
            _tmpGuid = ""
          } else {
            _tmpGuid = _stmt.getText(_cursorIndexOfGuid)
          }
          val _tmpPostId: Long
          _tmpPostId = _stmt.getLong(_cursorIndexOfPostId)
          val _tmpUpdatedAt: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt)
          }
          // update_time_stamp is nullable (a comment not yet sent has none), like the entity's updatedAt.
          _tmpUpdatedAt = __instantLongConverter.formLongToInstant(_tmp)
          val _tmpUserId_1: Long
          _tmpUserId_1 = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpStatus: CommentStatus
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfStatus)
          }
          val _tmp_3: CommentStatus? = _tmp_2?.let { __commonEnumsConverter.fromStringToCommentStatus(it) }
          if (_tmp_3 == null) {
            // A comment with an unmappable status stops the whole batch; none of the 20 rows are
            // returned.
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.comment.CommentStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_3
          }
          val _tmpCreatedAt: Instant
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfCreatedAt)
          }
          val _tmp_5: Instant? = __instantLongConverter.formLongToInstant(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_5
          }
          val _tmpBody: String?
          if (_stmt.isNull(_cursorIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_cursorIndexOfBody)
          }
          _tmpComment = CommentEntity(_tmpCommentId,_tmpGuid,_tmpPostId,_tmpUpdatedAt,_tmpUserId_1,_tmpStatus,_tmpCreatedAt,_tmpBody)
          val _tmpUserCore: UserCoreEntity?
          val _tmpUserId_2: Long
          _tmpUserId_2 = _stmt.getLong(_cursorIndexOfUserId)
          _tmpUserCore = _collectionUser.get(_tmpUserId_2)
          // Each returned comment carries its author; a missing author throws instead of being
          // skipped.
          _item_1 = CommentWithUserEntity(_tmpComment,checkNotNull(_tmpUserCore))
          _result.add(_item_1)
        }
        // Gives an empty list when no comment has status UNKNOWN or ERROR.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only without a transaction; returns the smallest id, or null when the comment table has
   * no rows.
   */
  public override suspend fun getMinCommentId(): Long? {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT id FROM comment ORDER BY id  LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Loads at most one DRAFT comment of the post with its author, or null when there is none. The
   * query has no ORDER BY, so when several drafts exist SQLite picks which one comes first.
   */
  public override suspend fun getPostDraftComment(postId: Long): CommentWithUserEntity? {
    return performSuspending(__db, true, true) { _connection ->
      val _sql: String = """
        | SELECT * FROM comment WHERE comment.status = 'DRAFT'
        |            AND comment.post_id = ? LIMIT 1
        |         
        """.trimMargin()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
      try {
        val _cursorIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
        val _cursorIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
        val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "update_time_stamp")
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _cursorIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _collectionUser: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
        // Because of LIMIT 1 this loop adds at most one key.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_cursorIndexOfUserId)
          _collectionUser.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(_connection, _collectionUser)
        val _result: CommentWithUserEntity?
        if (_stmt.step()) {
          val _tmpComment: CommentEntity
          val _tmpCommentId: Long
          _tmpCommentId = _stmt.getLong(_cursorIndexOfCommentId)
          val _tmpGuid: String
          if (_stmt.isNull(_cursorIndexOfGuid)) {
            _tmpGuid = ""
          } else {
            _tmpGuid = _stmt.getText(_cursorIndexOfGuid)
          }
          val _tmpPostId: Long
          _tmpPostId = _stmt.getLong(_cursorIndexOfPostId)
          val _tmpUpdatedAt: Instant?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt)
          }
          // update_time_stamp is nullable (a comment not yet sent has none), like the entity's updatedAt.
          _tmpUpdatedAt = __instantLongConverter.formLongToInstant(_tmp)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpStatus: CommentStatus
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfStatus)
          }
          val _tmp_3: CommentStatus? = _tmp_2?.let { __commonEnumsConverter.fromStringToCommentStatus(it) }
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.comment.CommentStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_3
          }
          val _tmpCreatedAt: Instant
          val _tmp_4: Long?
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfCreatedAt)
          }
          val _tmp_5: Instant? = __instantLongConverter.formLongToInstant(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            _tmpCreatedAt = _tmp_5
          }
          val _tmpBody: String?
          if (_stmt.isNull(_cursorIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_cursorIndexOfBody)
          }
          _tmpComment = CommentEntity(_tmpCommentId,_tmpGuid,_tmpPostId,_tmpUpdatedAt,_tmpUserId,_tmpStatus,_tmpCreatedAt,_tmpBody)
          val _tmpUserCore: UserCoreEntity?
          val _tmpUserId_1: Long
          _tmpUserId_1 = _stmt.getLong(_cursorIndexOfUserId)
          _tmpUserCore = _collectionUser.get(_tmpUserId_1)
          // A draft whose author is absent from users_core throws rather than returning null.
          _result = CommentWithUserEntity(_tmpComment,checkNotNull(_tmpUserCore))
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
   * True only when the comment matching both ids has status SENDING or ERROR; any other status, or
   * no such row, gives false.
   */
  public override suspend fun isCommentInSendingStatus(postId: Long, commentId: Long): Boolean {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT EXISTS (SELECT * FROM comment WHERE comment.post_id = ? AND comment.id = ? AND comment.status IN( 'SENDING', 'ERROR')  LIMIT 1)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, commentId)
      try {
        val _result: Boolean
        // EXISTS always yields one row holding 0 or 1; the else branch covers a statement that
        // returns no row at all.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the new status text for one id; an unknown id changes no row and raises nothing.
   */
  public override suspend fun updateCommentStatus(commentId: Long, status: CommentStatus) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE comment SET status =? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The same converter as inserts is used, so reads map the stored text back to the same
        // status.
        val _tmp: String = __commonEnumsConverter.fromCommentStatusToString(status)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, commentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built before the transaction, with one placeholder per id: ids [3, 7] give DELETE
   * FROM comment WHERE id IN (?,?).
   */
  public override suspend fun deleteCommentsByIds(commentIds: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM comment WHERE id IN (")
    val _inputSize: Int = commentIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1 in list order; a duplicate id just binds the same value
        // twice.
        for (_item: Long in commentIds) {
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
   * Removes every row whose status text is DELETED, across all posts.
   */
  public override suspend fun removeAllDeletedComments() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM comment WHERE status = 'DELETED'"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An id that does not exist deletes nothing and raises nothing.
   */
  public override suspend fun deleteCommentById(id: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM comment WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the whole comment table in one statement, drafts and unsent comments included.
   */
  public override suspend fun deleteAllComments() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM comment"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all comments of the post whatever their status, drafts included.
   */
  public override suspend fun deleteAllCommentsByPostId(postId: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM comment WHERE post_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the post's drafts are removed; sent and failed comments stay.
   */
  public override suspend fun deleteDraftCommentsByPostId(postId: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM comment WHERE post_id = ? AND status = 'DRAFT'"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Loads the users for the collected user ids and fills them into the map, in chunks of at most 999 keys.
  internal fun __fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(_connection: SQLiteConnection, _map: LongSparseArray<UserCoreEntity?>) {
    // Nothing to load when no rows were read, for example for an empty page.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys the map is split into smaller maps and this method runs on each, so every IN
    // list stays within 999 bound parameters. For example, 1500 keys become two or more lookups.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipuserAscomFitnessOnlineAppDatabaseDataUserCoreUserCoreEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The numeric column indices below depend on this exact SELECT order.
    _stringBuilder.append("SELECT `user_id`,`email`,`type`,`gender`,`first_name`,`last_name`,`birthday`,`location`,`status`,`about`,`avatar_url`,`is_online` FROM `users_core` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound in the map's key order, starting at placeholder 1.
    var _argIndex: Int = 1
    for (_item: Int in 0 until _map.size()) {
      val _item_1: Long = _map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      // If the result has no user_id column the method returns early, leaving every value null,
      // and the callers' checkNotNull then throws.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // The indices follow the SELECT list above, from user_id at 0 to is_online at 11.
      val _cursorIndexOfUserId: Int = 0
      val _cursorIndexOfEmail: Int = 1
      val _cursorIndexOfType: Int = 2
      val _cursorIndexOfGender: Int = 3
      val _cursorIndexOfFirstName: Int = 4
      val _cursorIndexOfLastName: Int = 5
      val _cursorIndexOfBirthday: Int = 6
      val _cursorIndexOfLocation: Int = 7
      val _cursorIndexOfStatus: Int = 8
      val _cursorIndexOfAbout: Int = 9
      val _cursorIndexOfAvatarUrl: Int = 10
      val _cursorIndexOfIsOnline: Int = 11
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only requested ids are stored; each found row replaces the null placeholder for its key.
        if (_map.containsKey(_tmpKey)) {
          val _item_2: UserCoreEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_cursorIndexOfEmail)
          val _tmpType: UserType
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfType)
          }
          // Type, gender and status go through the converter even when the text is null; a null
          // result fails the load with an error.
          val _tmp_1: UserType? = __userEnumsConverter.fromStringToType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpGender: UserGender
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfGender)
          }
          val _tmp_3: UserGender? = __userEnumsConverter.fromStringToGender(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
          } else {
            _tmpGender = _tmp_3
          }
          val _tmpFirstName: String?
          if (_stmt.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(_cursorIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(_cursorIndexOfLastName)
          }
          val _tmpBirthday: LocalDate?
          val _tmp_4: String?
          if (_stmt.isNull(_cursorIndexOfBirthday)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfBirthday)
          }
          // Birthday may stay null; unlike the enum columns it is not checked.
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_4)
          val _tmpLocation: String?
          if (_stmt.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
          }
          val _tmpStatus: UserStatus
          val _tmp_5: String?
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_cursorIndexOfStatus)
          }
          val _tmp_6: UserStatus? = __userEnumsConverter.fromStringToStatus(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_6
          }
          val _tmpAbout: String?
          if (_stmt.isNull(_cursorIndexOfAbout)) {
            _tmpAbout = null
          } else {
            _tmpAbout = _stmt.getText(_cursorIndexOfAbout)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_cursorIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_cursorIndexOfAvatarUrl)
          }
          val _tmpIsOnline: Boolean
          val _tmp_7: Int
          // is_online is stored as an integer, and any nonzero value means true.
          _tmp_7 = _stmt.getLong(_cursorIndexOfIsOnline).toInt()
          _tmpIsOnline = _tmp_7 != 0
          _item_2 = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
          // Overwrites the null placeholder, so the caller's lookup by the same author id finds
          // this user.
          _map.put(_tmpKey, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No outside type converters are needed because this class creates its own converter instances
     * in init.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
