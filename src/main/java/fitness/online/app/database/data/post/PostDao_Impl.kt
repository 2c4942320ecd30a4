/*
 * Implements PostDao on top of Room and SQLite. Post rows and post-to-media links are written
 * through prepared insert and update adapters or through hand-built SQL, and are read back either
 * as plain values or as PostFullJoin objects. Every query that returns PostFullJoin passes its
 * statement to readPostFullJoins, whether it is a one-shot read, a Flow or a
 * LimitOffsetPagingSource. That method walks the post rows twice and, between the passes, fills in
 * authors, first likers and first dislikers through loadUsers and media assets through
 * loadMediaAssets. All writes run inside a transaction on a writable connection, and the Flow and
 * paging readers re-run when any table they list changes.
 */
package fitness.online.app.database.`data`.post

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.LocalDateConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.`data`.media.MediaAssetEntity
import fitness.online.app.database.`data`.user.core.entities.UserCoreEntity

import java.time.Instant
import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Takes the database as its only dependency; each method opens its own connection through it, and
 * the class holds no per-call state apart from the shared converters and adapters.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class PostDao_Impl(
  __db: RoomDatabase,
) : PostDao {
  /**
   * Database that every statement in this class runs against; paging sources and flows also
   * receive it so they can watch their tables for invalidation.
   */
  private val __db: RoomDatabase

  /**
   * The converters are created once and shared by every adapter and reader, so a value is written
   * and read back with the same mapping; changing a mapping changes how existing rows are
   * interpreted.
   */
  internal val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

  internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  private val __userEnumsConverter: UserEnumsConverter = UserEnumsConverter()

  private val __localDateConverter: LocalDateConverter = LocalDateConverter()

  /**
   * REPLACE-mode insert adapter for posts, used by insertOrUpdatePost and insertOrUpdatePosts.
   */
  internal val __insertAdapterOfPostEntity: EntityInsertAdapter<PostEntity>

  /**
   * IGNORE-mode insert adapter for posts, used only by insertOrIgnorePosts; its binding is
   * identical to the REPLACE adapter and only the conflict clause differs.
   */
  private val __insertAdapterOfPostEntity_1: EntityInsertAdapter<PostEntity>

  /**
   * Insert adapter for post-to-media link rows, used by insertPostMediaCrossRefs.
   */
  private val __insertAdapterOfPostMediaCrossRef: EntityInsertAdapter<PostMediaCrossRef>

  /**
   * Update adapter that rewrites every column of the post whose id matches the entity, used by
   * updatePost and updatePosts.
   */
  internal val __updateAdapterOfPostEntity: EntityDeleteOrUpdateAdapter<PostEntity>

  /**
   * Update adapter for link rows, used by updatePostMediaCrossRefs.
   */
  private val __updateAdapterOfPostMediaCrossRef: EntityDeleteOrUpdateAdapter<PostMediaCrossRef>
  /**
   * Builds every adapter up front. Each adapter's SQL text is fixed, and its bind method fills the
   * placeholders by position, so a column added to the post table must be added to the SQL, to
   * every bind, and to readPostFullJoins.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfPostEntity = object : EntityInsertAdapter<PostEntity>() {
      // With OR REPLACE, SQLite deletes a row that conflicts with the new one (for example, one
      // with the same id) and then inserts the entity, so every column takes the entity's value
      // rather than being merged.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `post` (`id`,`user_id`,`guid`,`body`,`likes_count`,`dislikes_count`,`comments_count`,`status`,`created_at`,`updated_at`,`last_activity_at`,`is_favorite`,`has_like`,`has_dislike`,`is_abuse_reported`,`is_allowed_to_dislike`,`is_allowed_to_comment`,`first_liked_id`,`first_disliked_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 19 follow the column list in the SQL above exactly; binding one index
      // out of order silently stores the value in the wrong column.
      protected override fun bind(statement: SQLiteStatement, entity: PostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindText(3, entity.guid)
        // body is nullable, so it is bound as SQL NULL rather than as text when it is absent.
        if (entity.body == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.body)
        }
        statement.bindLong(5, entity.likesCount.toLong())
        statement.bindLong(6, entity.dislikesCount.toLong())
        statement.bindLong(7, entity.commentsCount.toLong())
        // Status is stored as text produced by the converter; readPostFullJoins and
        // getPostStatusById turn it back with the same converter and raise an error when that
        // yields null.
        statement.bindText(8, __commonEnumsConverter.fromPostStatusToString(entity.status))
        // Instants are stored as Long values; a null from the converter becomes SQL NULL.
        // readPostFullJoins later requires created_at and updated_at to be non-null, so a row
        // stored with either one NULL cannot be read back as a PostEntity.
        val _tmpCreatedAt: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpCreatedAt)
        }
        val _tmpUpdatedAt: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmpUpdatedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpUpdatedAt)
        }
        val _tmpLastActivityAt: Long? =
            __instantLongConverter.fromInstantToLong(entity.lastActivityAt)
        if (_tmpLastActivityAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpLastActivityAt)
        }
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasDislike) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isAbuseReported) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isAllowedToDislike) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isAllowedToComment) 1 else 0
        statement.bindLong(17, _tmp_5.toLong())
        // The first liker and first disliker ids are optional user ids; when present they are
        // later resolved to users by readPostFullJoins.
        if (entity.firstLikedId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, entity.firstLikedId)
        }
        if (entity.firstDislikedId == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, entity.firstDislikedId)
        }
      }
    }
    this.__insertAdapterOfPostEntity_1 = object : EntityInsertAdapter<PostEntity>() {
      // With OR IGNORE, an insert that hits a conflict is skipped without error and leaves the
      // existing row untouched.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `post` (`id`,`user_id`,`guid`,`body`,`likes_count`,`dislikes_count`,`comments_count`,`status`,`created_at`,`updated_at`,`last_activity_at`,`is_favorite`,`has_like`,`has_dislike`,`is_abuse_reported`,`is_allowed_to_dislike`,`is_allowed_to_comment`,`first_liked_id`,`first_disliked_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Same 19-position binding as the REPLACE adapter; the two must be kept in step with the
      // shared column list.
      protected override fun bind(statement: SQLiteStatement, entity: PostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindText(3, entity.guid)
        if (entity.body == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.body)
        }
        statement.bindLong(5, entity.likesCount.toLong())
        statement.bindLong(6, entity.dislikesCount.toLong())
        statement.bindLong(7, entity.commentsCount.toLong())
        statement.bindText(8, __commonEnumsConverter.fromPostStatusToString(entity.status))
        val _tmpCreatedAt: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpCreatedAt)
        }
        val _tmpUpdatedAt: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmpUpdatedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpUpdatedAt)
        }
        val _tmpLastActivityAt: Long? =
            __instantLongConverter.fromInstantToLong(entity.lastActivityAt)
        if (_tmpLastActivityAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpLastActivityAt)
        }
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasDislike) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isAbuseReported) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isAllowedToDislike) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isAllowedToComment) 1 else 0
        statement.bindLong(17, _tmp_5.toLong())
        if (entity.firstLikedId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, entity.firstLikedId)
        }
        if (entity.firstDislikedId == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, entity.firstDislikedId)
        }
      }
    }
    this.__insertAdapterOfPostMediaCrossRef = object : EntityInsertAdapter<PostMediaCrossRef>() {
      // OR REPLACE here means an insert that conflicts with an existing link row replaces it
      // instead of failing the batch.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `post_media_cross_ref` (`post_id`,`media_id`) VALUES (?,?)"

      // Placeholder 1 is the post id and placeholder 2 is the media id, matching the column order
      // in the SQL.
      protected override fun bind(statement: SQLiteStatement, entity: PostMediaCrossRef) {
        statement.bindLong(1, entity.postId)
        statement.bindLong(2, entity.mediaId)
      }
    }
    this.__updateAdapterOfPostEntity = object : EntityDeleteOrUpdateAdapter<PostEntity>() {
      // With OR ABORT, a constraint violation aborts the statement with an error. An entity whose
      // id matches no row updates nothing and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `post` SET `id` = ?,`user_id` = ?,`guid` = ?,`body` = ?,`likes_count` = ?,`dislikes_count` = ?,`comments_count` = ?,`status` = ?,`created_at` = ?,`updated_at` = ?,`last_activity_at` = ?,`is_favorite` = ?,`has_like` = ?,`has_dislike` = ?,`is_abuse_reported` = ?,`is_allowed_to_dislike` = ?,`is_allowed_to_comment` = ?,`first_liked_id` = ?,`first_disliked_id` = ? WHERE `id` = ?"

      // Binds 20 placeholders: 1 to 19 are the SET values in column order, and 20 is the WHERE
      // key.
      protected override fun bind(statement: SQLiteStatement, entity: PostEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindText(3, entity.guid)
        if (entity.body == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.body)
        }
        statement.bindLong(5, entity.likesCount.toLong())
        statement.bindLong(6, entity.dislikesCount.toLong())
        statement.bindLong(7, entity.commentsCount.toLong())
        statement.bindText(8, __commonEnumsConverter.fromPostStatusToString(entity.status))
        val _tmpCreatedAt: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpCreatedAt)
        }
        val _tmpUpdatedAt: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmpUpdatedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpUpdatedAt)
        }
        val _tmpLastActivityAt: Long? =
            __instantLongConverter.fromInstantToLong(entity.lastActivityAt)
        if (_tmpLastActivityAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpLastActivityAt)
        }
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasLike) 1 else 0
        statement.bindLong(13, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasDislike) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isAbuseReported) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isAllowedToDislike) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isAllowedToComment) 1 else 0
        statement.bindLong(17, _tmp_5.toLong())
        if (entity.firstLikedId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, entity.firstLikedId)
        }
        if (entity.firstDislikedId == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, entity.firstDislikedId)
        }
        // The WHERE key is the entity's own id, which is also written back into the id column. For
        // example, an entity with id 42 rewrites only row 42 and leaves its id at 42, so this
        // adapter cannot change a post's id.
        statement.bindLong(20, entity.id)
      }
    }
    this.__updateAdapterOfPostMediaCrossRef = object :
        EntityDeleteOrUpdateAdapter<PostMediaCrossRef>() {
      // Both the SET clause and the WHERE clause use the entity's own pair of ids.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `post_media_cross_ref` SET `post_id` = ?,`media_id` = ? WHERE `post_id` = ? AND `media_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PostMediaCrossRef) {
        statement.bindLong(1, entity.postId)
        statement.bindLong(2, entity.mediaId)
        // The WHERE pair equals the SET pair. For example, ref (5, 9) runs SET post_id=5,
        // media_id=9 WHERE post_id=5 AND media_id=9, so a matching row is rewritten with identical
        // values and a missing pair changes nothing.
        statement.bindLong(3, entity.postId)
        statement.bindLong(4, entity.mediaId)
      }
    }
  }

  /**
   * Runs on a writable connection (read-only flag false) inside a transaction (flag true),
   * inserting or fully replacing one post.
   */
  public suspend override fun insertOrUpdatePost(post: PostEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfPostEntity.insert(_connection, post)
  }

  /**
   * Updates by the post's id only; a post not yet in the table is not inserted.
   */
  public suspend override fun updatePost(post: PostEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfPostEntity.handle(_connection, post)
  }

  /**
   * Returns a paging source over posts that are flagged as having new comments.
   */
  public override fun getNewCommentedPosts(): PagingSource<Int, PostFullJoin> {
    // The inner query keeps a post only when its post_new_comments row has has_new_comments = 1,
    // it is not deleted, and its author is either not blacklisted or blacklisted with both
    // block_full and block_posts at 0. GROUP BY post.id leaves one row per post even if the joins
    // produce several, and the newest created_at comes first. The outer select keeps only post
    // columns, so readPostFullJoins sees a plain post row.
    val _sql: String =
        "SELECT `id`, `user_id`, `guid`, `body`, `likes_count`, `dislikes_count`, `comments_count`, `status`, `created_at`, `updated_at`, `last_activity_at`, `is_favorite`, `has_like`, `has_dislike`, `is_abuse_reported`, `is_allowed_to_dislike`, `is_allowed_to_comment`, `first_liked_id`, `first_disliked_id` FROM (\n        SELECT * \n        FROM post\n        LEFT JOIN post_new_comments pnc ON pnc.post_id = post.id\n        LEFT JOIN blacklist_users bu ON post.user_id = bu.blacklisted_user_id\n        WHERE (bu.blacklisted_user_id IS NULL OR (bu.block_full = 0 AND bu.block_posts = 0))\n        AND pnc.has_new_comments = 1\n        AND post.status != 'deleted' \n        GROUP BY post.id \n        ORDER BY created_at DESC\n        )"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // A change to any listed table invalidates the source and makes the pager reload. users_core,
    // post_media_cross_ref and media_asset are listed because readPostFullJoins reads them for
    // each page.
    return object : LimitOffsetPagingSource<PostFullJoin>(_rawQuery, __db, "users_core",
        "post_media_cross_ref", "media_asset", "post", "post_new_comments", "blacklist_users") {
      // Called once per page with a query that already carries LIMIT and OFFSET for that page;
      // itemCount is not used when building the rows.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<PostFullJoin> {
        val _limitOffsetSql: String = limitOffsetQuery.sql
        // Read-only connection, not in a transaction; readPostFullJoins issues its user and media
        // queries on this same connection.
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_limitOffsetSql)
          // The binding function applies the page's LIMIT and OFFSET values together with the base
          // query's arguments, which are none here.
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _result: List<PostFullJoin> = readPostFullJoins(_connection, _stmt)
            _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  /**
   * Counts non-deleted posts that have a post_new_comments row with has_new_comments = 1.
   */
  public override suspend fun getNewCommentedPostsCount(): Int {
    val _sql: String = """
        |SELECT
        |        COUNT(post.id)
        |        FROM post
        |        INNER JOIN post_new_comments pnc ON pnc.post_id = post.id
        |        WHERE pnc.has_new_comments = 1 AND post.status != 'deleted'
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the post with this id, or null when there is no such row, and emits again whenever one
   * of the listed tables changes. The true argument runs each read in a transaction.
   */
  public override fun observePostById(postId: Long): Flow<PostFullJoin?> {
    // The id filter matches at most one post, and GROUP BY id keeps it to one row; firstOrNull
    // then turns an empty result into null.
    val _sql: String = """
        |SELECT * FROM (
        |SELECT * FROM post
        |WHERE post.id == ?
        |GROUP BY id 
        |)
        |""".trimMargin()
    return createFlow(__db, true, arrayOf("users_core", "post_media_cross_ref", "media_asset",
        "post")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        val _result: PostFullJoin? = readPostFullJoins(_connection, _stmt).firstOrNull()
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking version of observePostById that returns a single snapshot and holds the calling
   * thread until the read finishes.
   */
  public override fun getPostById(postId: Long): PostFullJoin? {
    val _sql: String = """
        |SELECT * FROM (
        |SELECT * FROM post
        |WHERE post.id == ?
        |GROUP BY id 
        |)
        |""".trimMargin()
    // Read-only but inside a transaction, so the post query and the user and media queries made by
    // readPostFullJoins all see the same database state.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        val _result: PostFullJoin? = readPostFullJoins(_connection, _stmt).firstOrNull()
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when no post has this id. It raises an error when the row exists but its status
   * is NULL or the converter cannot map it.
   */
  public override suspend fun getPostStatusById(postId: Long): PostStatus? {
    val _sql: String = "SELECT post.status FROM post WHERE post.id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        val _result: PostStatus?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // The converter is called only for non-null text; a NULL column goes straight to the
          // error branch.
          val _tmp_1: PostStatus? = _tmp?.let { __commonEnumsConverter.fromStringToPostStatus(it) }
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.post.PostStatus', but it was NULL.")
          } else {
            _result = _tmp_1
          }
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
   * Writes the converted status text; an id that matches no row changes nothing.
   */
  public override suspend fun updatePostStatus(postId: Long, status: PostStatus): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE post SET status = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, __commonEnumsConverter.fromPostStatusToString(status))
      _argIndex = 2
      _stmt.bindLong(_argIndex, postId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Passing null clears last_activity_at, because a null converter result is bound as SQL NULL.
   */
  public override suspend fun updateLastActivityAt(postId: Long, lastActivityAt: Instant?): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE post SET last_activity_at = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Long? = __instantLongConverter.fromInstantToLong(lastActivityAt)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, postId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the media ids linked to the post in the order the statement yields them, or an empty
   * list when there are none.
   */
  public override suspend fun getMediaAssetIdsOfPost(postId: Long): List<Long> {
    val _sql: String =
        "\n        SELECT \n            post_media_cross_ref.media_id \n        FROM post_media_cross_ref \n        WHERE post_media_cross_ref.post_id == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        val _result: List<Long>
        // The first step() checks whether any row exists; the do-while then reads that row before
        // stepping on, so no row is skipped.
        if (_stmt.step()) {
          val _tmpList: MutableList<Long> = mutableListOf()
          do {
            val _item: Long
            _item = _stmt.getLong(0)
            _tmpList.add(_item)
          } while (_stmt.step())
          _result = _tmpList
        } else {
          _result = emptyList()
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Paging feed of every post that is neither draft nor deleted and whose author passes the same
   * blacklist test as getNewCommentedPosts, with the newest created_at first.
   */
  public override fun getPosts(): PagingSource<Int, PostFullJoin> {
    val _sql: String =
        "SELECT `id`, `user_id`, `guid`, `body`, `likes_count`, `dislikes_count`, `comments_count`, `status`, `created_at`, `updated_at`, `last_activity_at`, `is_favorite`, `has_like`, `has_dislike`, `is_abuse_reported`, `is_allowed_to_dislike`, `is_allowed_to_comment`, `first_liked_id`, `first_disliked_id` FROM (\n        SELECT * \n        FROM post \n        LEFT JOIN blacklist_users bu ON POST.user_id = bu.blacklisted_user_id\n        WHERE (bu.blacklisted_user_id IS NULL OR (bu.block_full = 0 AND bu.block_posts = 0))\n        AND POST.status != 'draft'\n        AND POST.status != 'deleted'  \n        ORDER BY created_at DESC\n        )"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // Same invalidation set as getNewCommentedPosts, minus post_new_comments, which this query
    // does not read.
    return object : LimitOffsetPagingSource<PostFullJoin>(_rawQuery, __db, "users_core",
        "post_media_cross_ref", "media_asset", "post", "blacklist_users") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<PostFullJoin> {
        val _limitOffsetSql: String = limitOffsetQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_limitOffsetSql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _result: List<PostFullJoin> = readPostFullJoins(_connection, _stmt)
            _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  /**
   * Paging list of one user's non-deleted posts, drafts included, with no blacklist filter,
   * ordered by descending post id instead of created_at.
   */
  public override fun getUserPosts(userId: Long): PagingSource<Int, PostFullJoin> {
    val _sql: String =
        "\n        SELECT * \n        FROM post \n        WHERE POST.user_id == ? AND POST.status != 'deleted' \n        GROUP BY id \n        ORDER BY post.id DESC\n        "
    // The binding lambda is stored in the raw query, so each page query binds userId again as
    // argument 1 before LIMIT and OFFSET are applied.
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
    }
    // blacklist_users is left out of the invalidation set because this query does not join it.
    return object : LimitOffsetPagingSource<PostFullJoin>(_rawQuery, __db, "users_core",
        "post_media_cross_ref", "media_asset", "post") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<PostFullJoin> {
        val _limitOffsetSql: String = limitOffsetQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_limitOffsetSql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _result: List<PostFullJoin> = readPostFullJoins(_connection, _stmt)
            _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  /**
   * Returns the smallest linked media id. MIN over no rows yields one NULL row, so an empty link
   * table gives null rather than an error.
   */
  public override suspend fun getMinMediaAssetId(): Long? {
    val _sql: String =
        "SELECT MIN(post_media_cross_ref.media_id) FROM post_media_cross_ref WHERE post_media_cross_ref.media_id IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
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
   * Observed form of getNewCommentedPostsCount that re-runs the same count each time the watched
   * tables change.
   */
  public override fun observeNewCommentedPostsCount(): Flow<Long> {
    val _sql: String = """
        |SELECT
        |        COUNT(post.id)
        |        FROM post
        |        INNER JOIN post_new_comments pnc ON pnc.post_id = post.id
        |        WHERE pnc.has_new_comments = 1 AND post.status != 'deleted'
        |        
        """.trimMargin()
    // Both the post and post_new_comments tables are watched, so a change to either makes this
    // flow emit a new count.
    return createFlow(__db, false, arrayOf("post", "post_new_comments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        // An empty or NULL count is emitted as 0L, so collectors never receive null.
        _result ?: 0L
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Checks whether the post exists with status 'sending'; an unknown id gives false.
   */
  public override suspend fun isPostInSendingStatus(postId: Long): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM post WHERE post.status == 'sending' AND post.id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          // EXISTS yields 0 or 1, and any non-zero value maps to true.
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result ?: false
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads every post whose status is 'sending' in full, without paging. The query has no ORDER BY,
   * so the order of the returned list is not defined.
   */
  public override suspend fun getAllPostsForSending(): List<PostFullJoin> {
    // The joins widen each row, and GROUP BY post.id collapses them back to one row per post;
    // users and media are still loaded separately by readPostFullJoins, not taken from these
    // joined columns.
    val _sql: String =
        """
        |SELECT * FROM (
        |SELECT * FROM post 
        |LEFT JOIN users_core ON post.user_id = users_core.user_id 
        |LEFT JOIN post_media_cross_ref ON post.id = post_media_cross_ref.post_id 
        |LEFT JOIN media_asset ON post_media_cross_ref.media_id = media_asset.id 
        |WHERE post.status == 'sending' 
        |GROUP BY post.id
        |)
        """.trimMargin()
    // Read-only inside a transaction, so the post rows and the related lookups come from one
    // consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: List<PostFullJoin> = readPostFullJoins(_connection, _stmt)
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only the given media links of one post. The IN list gets one placeholder per id; for
   * example, mediaIds [7, 9] builds "IN (?,?)" and binds 1 = postId, 2 = 7, 3 = 9.
   */
  public override suspend fun removePostMediaCrossRefs(postId: Long, mediaIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM post_media_cross_ref WHERE post_id = ? AND media_id IN (")
    val _inputSize: Int = mediaIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        // Media ids start at index 2 because index 1 already holds postId.
        _argIndex = 2
        for (_item: Long in mediaIds) {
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
   * Deletes the post row with this id; an unknown id deletes nothing.
   */
  public override suspend fun deletePostById(postId: Long): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM post WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every post whose id is in the list. For example, [3, 4, 8] builds "IN (?,?,?)" and
   * binds indexes 1 to 3 in list order.
   */
  public override suspend fun deletePostsByIds(postIds: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM post WHERE id IN (")
    val _inputSize: Int = postIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in postIds) {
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
   * Removes every link of the post at once, whatever media it points to.
   */
  public override suspend fun removePostMediaCrossRefs(postId: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM post_media_cross_ref WHERE post_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets the favourite flag as 1 or 0, the same encoding the insert adapters use, so
   * getFavouritePosts, which filters on is_favorite = 1, sees the change.
   */
  public override suspend fun updateIsFavorite(postId: Long, isFavourite: Boolean): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE post SET is_favorite = ? WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      val _tmp: Long = if (isFavourite) 1L else 0L
      _stmt.bindLong(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindLong(_argIndex, postId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Paging list of posts whose favourite flag is 1, not deleted, with authors filtered by the
   * blacklist test, grouped to one row per post and ordered newest first by created_at.
   */
  public override fun getFavouritePosts(): PagingSource<Int, PostFullJoin> {
    val _sql: String =
        "SELECT `id`, `user_id`, `guid`, `body`, `likes_count`, `dislikes_count`, `comments_count`, `status`, `created_at`, `updated_at`, `last_activity_at`, `is_favorite`, `has_like`, `has_dislike`, `is_abuse_reported`, `is_allowed_to_dislike`, `is_allowed_to_comment`, `first_liked_id`, `first_disliked_id` FROM (\n        SELECT * \n        FROM post \n        LEFT JOIN blacklist_users bu ON POST.user_id = bu.blacklisted_user_id\n        WHERE (bu.blacklisted_user_id IS NULL OR (bu.block_full = 0 AND bu.block_posts = 0))\n        AND is_favorite = 1 \n        AND POST.status != 'deleted' \n        GROUP BY post.id  \n        ORDER BY created_at DESC\n        )"
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // Any change to the listed tables, including a favourite flag toggled by updateIsFavorite,
    // invalidates the source.
    return object : LimitOffsetPagingSource<PostFullJoin>(_rawQuery, __db, "users_core",
        "post_media_cross_ref", "media_asset", "post", "blacklist_users") {
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<PostFullJoin> {
        val _limitOffsetSql: String = limitOffsetQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_limitOffsetSql)
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _result: List<PostFullJoin> = readPostFullJoins(_connection, _stmt)
            _result
          } finally {
            _stmt.close()
          }
        }
      }
    }
  }

  /**
   * True only when a post with this id exists and belongs to this user; a missing post gives
   * false.
   */
  public override suspend fun isUsersPost(postId: Long, userId: Long): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM post WHERE id = ? AND user_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId)
        val _result: Boolean?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp?.let { it != 0 }
        } else {
          _result = null
        }
        _result ?: false
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per input entity, in input
   * order; an entity skipped because of a conflict gets -1 in its slot.
   */
  public suspend override fun insertOrIgnorePosts(posts: List<PostEntity>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfPostEntity_1.insertAndReturnIdsList(_connection,
        posts)
    _result
  }

  /**
   * Inserts or replaces every post in a single transaction, so a failure part way through leaves
   * none of the batch applied.
   */
  public suspend override fun insertOrUpdatePosts(posts: List<PostEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPostEntity.insert(_connection, posts)
  }

  /**
   * Updates each post by its own id within one transaction; entities whose id is absent from the
   * table are passed over.
   */
  public suspend override fun updatePosts(posts: List<PostEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfPostEntity.handleMultiple(_connection, posts)
  }

  /**
   * Inserts all links in one transaction, replacing any row that conflicts.
   */
  public suspend override fun insertPostMediaCrossRefs(refs: List<PostMediaCrossRef>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPostMediaCrossRef.insert(_connection, refs)
  }

  /**
   * Runs the identity update for each link in one transaction.
   */
  public suspend override fun updatePostMediaCrossRefs(refs: List<PostMediaCrossRef>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPostMediaCrossRef.handleMultiple(_connection, refs)
  }

  /**
   * Removes every row from the post table in one statement.
   */
  public suspend override fun deleteAllPosts(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM post"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  // Reads post rows, then loads and attaches their users and media assets.
  private fun readPostFullJoins(_connection: SQLiteConnection, _stmt: SQLiteStatement):
      List<PostFullJoin> {
    // Column positions are looked up by name once, before the loops, so the reader works with any
    // query that returns these column names in any order, and it throws if one of them is missing.
    val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
    val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
    val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
    val _columnIndexOfLikesCount: Int = getColumnIndexOrThrow(_stmt, "likes_count")
    val _columnIndexOfDislikesCount: Int = getColumnIndexOrThrow(_stmt, "dislikes_count")
    val _columnIndexOfCommentsCount: Int = getColumnIndexOrThrow(_stmt, "comments_count")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
    val _columnIndexOfLastActivityAt: Int = getColumnIndexOrThrow(_stmt, "last_activity_at")
    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "is_favorite")
    val _columnIndexOfHasLike: Int = getColumnIndexOrThrow(_stmt, "has_like")
    val _columnIndexOfHasDislike: Int = getColumnIndexOrThrow(_stmt, "has_dislike")
    val _columnIndexOfIsAbuseReported: Int = getColumnIndexOrThrow(_stmt, "is_abuse_reported")
    val _columnIndexOfIsAllowedToDislike: Int = getColumnIndexOrThrow(_stmt,
        "is_allowed_to_dislike")
    val _columnIndexOfIsAllowedToComment: Int = getColumnIndexOrThrow(_stmt,
        "is_allowed_to_comment")
    val _columnIndexOfFirstLikedId: Int = getColumnIndexOrThrow(_stmt, "first_liked_id")
    val _columnIndexOfFirstDislikedId: Int = getColumnIndexOrThrow(_stmt, "first_disliked_id")
    // Keyed by post id; each post gets one list that loadMediaAssets fills.
    val _collectionMediaAssets: LongSparseArray<MutableList<MediaAssetEntity>> =
        LongSparseArray<MutableList<MediaAssetEntity>>()
    // Keyed by user id; values start as null and loadUsers replaces them with the loaded users.
    val _collectionUser: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
    // First pass: only collects keys, so the related rows can then be fetched with one batched
    // query per table instead of one query per post.
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_columnIndexOfPostId)
      // The list is created only once per post id, so a post that appears twice in the result
      // shares a single media list.
      if (!_collectionMediaAssets.containsKey(_tmpKey)) {
        _collectionMediaAssets.put(_tmpKey, mutableListOf())
      }
      // Registers the author, first liker and first disliker. Keys are unique, so repeated ids
      // collapse; for example, posts by user 3 with first liker 5 and first liker 3 leave the keys
      // {3, 5}.
      _collectionUser.put(_stmt.getLong(_columnIndexOfUserId), null)
      if (!_stmt.isNull(_columnIndexOfFirstLikedId)) _collectionUser.put(_stmt.getLong(_columnIndexOfFirstLikedId), null)
      if (!_stmt.isNull(_columnIndexOfFirstDislikedId)) _collectionUser.put(_stmt.getLong(_columnIndexOfFirstDislikedId), null)
    }
    // Rewinds the statement so the same rows can be stepped through again; SQLite keeps the bound
    // arguments across a reset, so no rebinding is needed.
    _stmt.reset()
    // Both maps must be filled before the second pass, because that pass only looks values up.
    loadMediaAssets(_connection, _collectionMediaAssets)
    loadUsers(_connection, _collectionUser)
    val _result: MutableList<PostFullJoin> = mutableListOf()
    // Second pass: builds one PostFullJoin per row, in the statement's row order.
    while (_stmt.step()) {
      val _tmpBody: String?
      if (_stmt.isNull(_columnIndexOfBody)) {
        _tmpBody = null
      } else {
        _tmpBody = _stmt.getText(_columnIndexOfBody)
      }
      val _tmp: String?
      if (_stmt.isNull(_columnIndexOfStatus)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_columnIndexOfStatus)
      }
      // Status is mandatory; a NULL column or an unmapped value raises an error and stops the
      // whole read.
      val _tmpStatus: PostStatus
      val _tmp_1: PostStatus? = _tmp?.let { __commonEnumsConverter.fromStringToPostStatus(it) }
      if (_tmp_1 == null) {
        error("Expected NON-NULL 'fitness.online.app.core.domain.model.post.PostStatus', but it was NULL.")
      } else {
        _tmpStatus = _tmp_1
      }
      // formLongToInstant receives null for a NULL column; the result stays nullable until the
      // checks below.
      val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(
          if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt))
      val _tmpUpdatedAt: Instant? = __instantLongConverter.formLongToInstant(
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt))
      val _tmpLastActivityAt: Instant? = __instantLongConverter.formLongToInstant(
          if (_stmt.isNull(_columnIndexOfLastActivityAt)) null
          else _stmt.getLong(_columnIndexOfLastActivityAt))
      val _tmpFirstLikedId: Long?
      if (_stmt.isNull(_columnIndexOfFirstLikedId)) {
        _tmpFirstLikedId = null
      } else {
        _tmpFirstLikedId = _stmt.getLong(_columnIndexOfFirstLikedId)
      }
      val _tmpFirstDislikedId: Long?
      if (_stmt.isNull(_columnIndexOfFirstDislikedId)) {
        _tmpFirstDislikedId = null
      } else {
        _tmpFirstDislikedId = _stmt.getLong(_columnIndexOfFirstDislikedId)
      }
      // checkNotNull on created_at and updated_at throws IllegalStateException when either is
      // missing, while last_activity_at may stay null.
      val _tmpPost: PostEntity = PostEntity(
          _stmt.getLong(_columnIndexOfPostId),
          _stmt.getLong(_columnIndexOfUserId),
          _stmt.getText(_columnIndexOfGuid),
          _tmpBody,
          _stmt.getLong(_columnIndexOfLikesCount).toInt(),
          _stmt.getLong(_columnIndexOfDislikesCount).toInt(),
          _stmt.getLong(_columnIndexOfCommentsCount).toInt(),
          _tmpStatus,
          checkNotNull(_tmpCreatedAt),
          checkNotNull(_tmpUpdatedAt),
          _tmpLastActivityAt,
          _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0,
          _stmt.getLong(_columnIndexOfHasLike).toInt() != 0,
          _stmt.getLong(_columnIndexOfHasDislike).toInt() != 0,
          _stmt.getLong(_columnIndexOfIsAbuseReported).toInt() != 0,
          _stmt.getLong(_columnIndexOfIsAllowedToDislike).toInt() != 0,
          _stmt.getLong(_columnIndexOfIsAllowedToComment).toInt() != 0,
          _tmpFirstLikedId,
          _tmpFirstDislikedId)
      // The author is null when users_core has no row for this user_id.
      val _tmpUser: UserCoreEntity? = _collectionUser.get(_stmt.getLong(_columnIndexOfUserId))
      // This check always passes, because the first pass seeded a list for every post id; a post
      // with no media gets an empty list, not null.
      val _tmpMediaAssets: MutableList<MediaAssetEntity> =
          checkNotNull(_collectionMediaAssets.get(_stmt.getLong(_columnIndexOfPostId)))
      // A missing first liker or disliker id gives null, and so does an id that has no users_core
      // row.
      _result.add(PostFullJoin(_tmpPost, _tmpUser, _tmpFirstLikedId?.let { _collectionUser.get(it) },
          _tmpFirstDislikedId?.let { _collectionUser.get(it) }, _tmpMediaAssets))
    }
    return _result
  }

  /**
   * Fills the lists in _map with the media assets linked to each post id key through
   * post_media_cross_ref.
   */
  internal fun loadMediaAssets(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<MediaAssetEntity>>) {
    // Nothing to look up; returning early also avoids building a query with an empty IN list.
    if (_map.isEmpty()) {
      return
    }
    // Split large key sets so the query stays within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      // The true argument marks the values as collections. Each chunk is loaded into a smaller map
      // of its own, and the results are merged back into _map.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        loadMediaAssets(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Column 6 is the junction's post_id, which routes each asset to the list of the post it
    // belongs to.
    _stringBuilder.append("SELECT `media_asset`.`id` AS `id`,`media_asset`.`type` AS `type`,`media_asset`.`width` AS `width`,`media_asset`.`height` AS `height`,`media_asset`.`sequence` AS `sequence`,`media_asset`.`url` AS `url`,_junction.`post_id` FROM `post_media_cross_ref` AS _junction INNER JOIN `media_asset` ON (_junction.`media_id` = `media_asset`.`id`) WHERE _junction.`post_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound at positions 1 to n in the map's index order, one per placeholder.
    for (i in 0.._map.size() - 1) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      // The query has no ORDER BY, so assets are appended in whatever order SQLite returns them,
      // not by sequence.
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(6)
        val _collection: MutableList<MediaAssetEntity>? = _map.get(_tmpKey)
        // A row whose post id has no list in the map is skipped.
        if (_collection != null) {
          val _item: MediaAssetEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpType: MediaAssetType
          val _tmp: String
          // type is read as non-null text and passed straight to the converter; the width, height,
          // sequence and url columns below may be NULL.
          _tmp = _stmt.getText(1)
          _tmpType = __commonEnumsConverter.fromStringToMediaAssetType(_tmp)
          val _tmpWidth: Int?
          if (_stmt.isNull(2)) {
            _tmpWidth = null
          } else {
            _tmpWidth = _stmt.getLong(2).toInt()
          }
          val _tmpHeight: Int?
          if (_stmt.isNull(3)) {
            _tmpHeight = null
          } else {
            _tmpHeight = _stmt.getLong(3).toInt()
          }
          val _tmpSequence: Int?
          if (_stmt.isNull(4)) {
            _tmpSequence = null
          } else {
            _tmpSequence = _stmt.getLong(4).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(5)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(5)
          }
          _item =
              MediaAssetEntity(_tmpId,_tmpType,_tmpWidth,_tmpHeight,_tmpSequence,_tmpUrl)
          // An asset linked to two posts is added to both lists as two separate objects.
          _collection.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each null value in _map with the UserCoreEntity whose user_id matches the key.
   */
  internal fun loadUsers(_connection: SQLiteConnection, _map: LongSparseArray<UserCoreEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    // Split large key sets so the query stays within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      // The false argument marks the values as single entities, so each chunk's results overwrite
      // the matching keys in _map.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        loadUsers(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The reads below use fixed positions 0 to 11, so this column list must keep this order.
    _stringBuilder.append("SELECT `user_id`,`email`,`type`,`gender`,`first_name`,`last_name`,`birthday`,`location`,`status`,`about`,`avatar_url`,`is_online` FROM `users_core` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0.._map.size() - 1) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
      // If the user_id column is not found, the method returns and every value in _map stays null;
      // the finally block still closes the statement.
      if (_columnIndexOfUserId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserId)
        // Only keys that are already present in _map are filled; put replaces the null
        // placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item: UserCoreEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(0)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(1)
          val _tmpType: UserType
          val _tmp: String?
          if (_stmt.isNull(2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(2)
          }
          // The converter receives the nullable text; a null result for type, gender or status
          // raises an error and aborts the whole post read.
          val _tmp_1: UserType? = __userEnumsConverter.fromStringToType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpGender: UserGender
          val _tmp_2: String?
          if (_stmt.isNull(3)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(3)
          }
          val _tmp_3: UserGender? = __userEnumsConverter.fromStringToGender(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
          } else {
            _tmpGender = _tmp_3
          }
          val _tmpFirstName: String?
          if (_stmt.isNull(4)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(4)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(5)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(5)
          }
          val _tmpBirthday: LocalDate?
          val _tmp_4: String?
          if (_stmt.isNull(6)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(6)
          }
          // Birthday is optional; the converter receives null for a NULL column.
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_4)
          val _tmpLocation: String?
          if (_stmt.isNull(7)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(7)
          }
          val _tmpStatus: UserStatus
          val _tmp_5: String?
          if (_stmt.isNull(8)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(8)
          }
          val _tmp_6: UserStatus? = __userEnumsConverter.fromStringToStatus(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_6
          }
          val _tmpAbout: String?
          if (_stmt.isNull(9)) {
            _tmpAbout = null
          } else {
            _tmpAbout = _stmt.getText(9)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(10)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(10)
          }
          val _tmpIsOnline: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(11).toInt()
          // is_online is stored as an integer, and any non-zero value means true.
          _tmpIsOnline = _tmp_7 != 0
          _item =
              UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
          // Ids with no users_core row keep their null placeholder, which readPostFullJoins passes
          // on as a null user.
          _map.put(_tmpKey, _item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * No converter has to be supplied from outside, because the four converters are constructed
   * directly as fields of this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
