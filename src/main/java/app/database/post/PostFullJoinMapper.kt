/*
 * Turns the rows of a raw post query into PostFullJoin objects. Each object holds the post, its
 * author, its first liking user, its first disliking user and its media attachments. Each call
 * steps one statement twice. The first pass gathers relation keys into LongSparseArray maps. The
 * statement is then reset and the maps go to _postDao_Impl.loadUsers and loadMediaAssets. The
 * second pass builds each PostEntity and looks its relations up in those maps by the same keys.
 * Modes 0 to 2 read columns by fixed position, other modes resolve positions by column name, and
 * in both paths the statement is closed in a finally block.
 */
package app.database.post

import androidx.collection.LongSparseArray
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.post.PostEntity
import fitness.online.app.database.data.post.PostFullJoin
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import java.time.Instant

// Function1 是 Kotlin 标准库提供的函数类型基类（函数类型 (T) -> R 在字节码中会被编译成实现 Function1 接口的类），这里 Function1 用来告诉编译器：这个类的实例，可以像函数一样被调用（通过 invoke）。
public class PostFullJoinMapper(
  private val query: RoomRawQuery,
  private val _postDao_Impl: PostDao_Impl,
  private val mode: Int,
) : Function1<SQLiteConnection, List<PostFullJoin>> {
   // 按固定列序号读取查询结果
   private fun queryPostFullJoins(`connection`: SQLiteConnection): ArrayList<PostFullJoin> {
    // The raw SQL is prepared and its arguments bound once. Both loops below step this same
    // statement, and reset between them keeps the bound arguments, so the second pass sees the
    // same rows.
    val _connection: SQLiteStatement = connection.prepare(query.sql)
    query.getBindingFunction().invoke(_connection)
    try {
      // There are four key maps: authors by user_id at column 1, first likers at column 17, first
      // dislikers at column 18, and attachment lists by post id at column 0. The user maps start
      // with null values, so only their keys matter until the load calls.
      val _array: LongSparseArray<UserCoreEntity?> = LongSparseArray()
      val _array_1: LongSparseArray<UserCoreEntity?> = LongSparseArray()
      val _array_2: LongSparseArray<UserCoreEntity?> = LongSparseArray()
      val _array_3: LongSparseArray<MutableList<MediaAssetEntity>> = LongSparseArray()
      // The first pass only gathers keys. Duplicate keys collapse: three rows by user 7 leave one
      // entry for 7, so each user is requested once.
      while (_connection.step()) {
        _array.put(_connection.getLong(1), null)
        val _tmp: Long?
        if (_connection.isNull(17)) {
          _tmp = null
        } else {
          _tmp = _connection.getLong(17)
        }
        if (_tmp != null) {
          _array_1.put(_tmp, null)
        }
        val _tmp_1: Long?
        if (_connection.isNull(18)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _connection.getLong(18)
        }
        if (_tmp_1 != null) {
          _array_2.put(_tmp_1, null)
        }
        val _tmpLong: Long = _connection.getLong(0)
        // When a post id repeats, the check keeps its existing list instead of replacing it, so
        // every row with that id shares one list.
        if (!_array_3.containsKey(_tmpLong)) {
          val _item: MutableList<MediaAssetEntity> = mutableListOf<MediaAssetEntity>()
          _array_3.put(_tmpLong, _item)
        }
      }
      // Rewinds the statement so the second loop starts again at the first row.
      _connection.reset()
      // Each key map goes to _postDao_Impl before the second pass, which reads relations from
      // these same maps. An entry still null after loading reaches PostFullJoin as a null user.
      _postDao_Impl.loadUsers(connection, _array)
      val _instantLongConverter: InstantLongConverter = _postDao_Impl.__instantLongConverter
      _postDao_Impl.loadUsers(connection, _array_1)
      _postDao_Impl.loadUsers(connection, _array_2)
      // The per-post lists made in the first pass go to loadMediaAssets. The second pass hands
      // these same list objects to PostFullJoin.
      _postDao_Impl.loadMediaAssets(connection, _array_3)
      val _result: ArrayList<PostFullJoin> = ArrayList<PostFullJoin>()
      // The second pass builds one PostFullJoin per row, in the order the query returns rows.
      // Reading is by position, so the SQL must select the 19 columns in exactly this order, id at
      // 0 through first_disliked_id at 18.
      while (_connection.step()) {
        val _item_1: PostFullJoin
        val _tmp_2: PostEntity
        val _tmpId: Long
        _tmpId = _connection.getLong(0)
        val _tmpUserId: Long
        _tmpUserId = _connection.getLong(1)
        val _tmpGuid: String
        _tmpGuid = _connection.getText(2)
        val _tmpBody: String?
        if (_connection.isNull(3)) {
          _tmpBody = null
        } else {
          _tmpBody = _connection.getText(3)
        }
        val _tmpLikesCount: Int
        // Counts are read as Long and narrowed with toInt, which keeps the low 32 bits.
        _tmpLikesCount = _connection.getLong(4).toInt()
        val _tmpDislikesCount: Int
        _tmpDislikesCount = _connection.getLong(5).toInt()
        val _tmpCommentsCount: Int
        _tmpCommentsCount = _connection.getLong(6).toInt()
        val _tmp_3: String
        _tmp_3 = _connection.getText(7)
        val _tmpStatus: PostStatus?
        _tmpStatus = _postDao_Impl.__commonEnumsConverter.fromStringToPostStatus(_tmp_3)
        val _tmpCreatedAt: Instant?
        val _tmp_4: Long?
        if (_connection.isNull(8)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _connection.getLong(8)
        }
        // created_at passes through the Instant converter as a nullable Long. If the result is
        // null, error throws IllegalStateException and the whole read fails, while the finally
        // block still closes the statement. updated_at below is handled the same way.
        _tmpCreatedAt = _instantLongConverter.formLongToInstant(_tmp_4)
        if (_tmpCreatedAt == null) {
          error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          val _tmpUpdatedAt: Instant?
          val _tmp_5: Long?
          if (_connection.isNull(9)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _connection.getLong(9)
          }
          _tmpUpdatedAt = _instantLongConverter.formLongToInstant(_tmp_5)
          if (_tmpUpdatedAt == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            val _tmpLastActivityAt: Instant?
            val _tmp_6: Long?
            if (_connection.isNull(10)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _connection.getLong(10)
            }
            // Unlike the two timestamps above, a null last_activity_at is accepted and stored as
            // null.
            _tmpLastActivityAt = _instantLongConverter.formLongToInstant(_tmp_6)
            val _tmpIsFavorite: Boolean
            val _tmp_7: Int
            _tmp_7 = _connection.getLong(11).toInt()
            // Flags are integer columns: any nonzero value is true, so 1 or 2 gives true and only
            // 0 gives false.
            _tmpIsFavorite = _tmp_7 != 0
            val _tmpHasLike: Boolean
            val _tmp_8: Int
            _tmp_8 = _connection.getLong(12).toInt()
            _tmpHasLike = _tmp_8 != 0
            val _tmpHasDislike: Boolean
            val _tmp_9: Int
            _tmp_9 = _connection.getLong(13).toInt()
            _tmpHasDislike = _tmp_9 != 0
            val _tmpIsAbuseReported: Boolean
            val _tmp_10: Int
            _tmp_10 = _connection.getLong(14).toInt()
            _tmpIsAbuseReported = _tmp_10 != 0
            val _tmpIsAllowedToDislike: Boolean
            val _tmp_11: Int
            _tmp_11 = _connection.getLong(15).toInt()
            _tmpIsAllowedToDislike = _tmp_11 != 0
            val _tmpIsAllowedToComment: Boolean
            val _tmp_12: Int
            _tmp_12 = _connection.getLong(16).toInt()
            _tmpIsAllowedToComment = _tmp_12 != 0
            // The two user foreign keys are kept on PostEntity as nullable Longs and are also read
            // again below for the user lookups.
            val _tmpFirstLikedId: Long?
            if (_connection.isNull(17)) {
              _tmpFirstLikedId = null
            } else {
              _tmpFirstLikedId = _connection.getLong(17)
            }
            val _tmpFirstDislikedId: Long?
            if (_connection.isNull(18)) {
              _tmpFirstDislikedId = null
            } else {
              _tmpFirstDislikedId = _connection.getLong(18)
            }
            _tmp_2 = PostEntity(_tmpId,_tmpUserId,_tmpGuid,_tmpBody,_tmpLikesCount,_tmpDislikesCount,_tmpCommentsCount,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastActivityAt,_tmpIsFavorite,_tmpHasLike,_tmpHasDislike,_tmpIsAbuseReported,_tmpIsAllowedToDislike,_tmpIsAllowedToComment,_tmpFirstLikedId,_tmpFirstDislikedId)
          }
        }
        val _tmpUser: UserCoreEntity?
        val _tmpKey: Long
        _tmpKey = _connection.getLong(1)
        // LongSparseArray returns null for an entry that loadUsers left null, so the author can be
        // null even though user_id itself is never NULL here.
        _tmpUser = _array[_tmpKey]
        val _tmpFirstLiked: UserCoreEntity?
        val _tmpKey_1: Long?
        if (_connection.isNull(17)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _connection.getLong(17)
        }
        // A NULL key skips the map and leaves the first liker null. The first disliker below works
        // the same way.
        if (_tmpKey_1 != null) {
          _tmpFirstLiked = _array_1[_tmpKey_1]
        } else {
          _tmpFirstLiked = null
        }
        val _tmpFirstDisliked: UserCoreEntity?
        val _tmpKey_2: Long?
        if (_connection.isNull(18)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _connection.getLong(18)
        }
        if (_tmpKey_2 != null) {
          _tmpFirstDisliked = _array_2[_tmpKey_2]
        } else {
          _tmpFirstDisliked = null
        }
        val _tmpAtachments: MutableList<MediaAssetEntity>
        val _tmpKey_3: Long
        _tmpKey_3 = _connection.getLong(0)
        val _tmp_13: MutableList<MediaAssetEntity>?
        _tmp_13 = _array_3[_tmpKey_3]
        // The first pass put a list for every post id, so each row of the same result finds one
        // here. error is reached only if a row's id has no entry.
        if (_tmp_13 == null) {
          error("Required value was null.")
        } else {
          _tmpAtachments = _tmp_13
          _item_1 = PostFullJoin(_tmp_2,_tmpUser,_tmpFirstLiked,_tmpFirstDisliked,_tmpAtachments)
          _result.add(_item_1)
        }
      }
      return _result
    } finally {
      // Closing in finally releases the statement after success, after a null timestamp or missing
      // list, and after a failing load call.
      _connection.close()
    }
  }

  /**
   * Modes 0, 1 and 2 all take the fixed-position path. Any other mode looks columns up by name, so
   * that branch accepts any column order as long as every named column exists.
   */
  @Suppress("FunctionName", "UNCHECKED_CAST")
  public override fun invoke(p1: SQLiteConnection): List<PostFullJoin> = when(this.mode) {
    0 -> queryPostFullJoins(p1)
    1 -> queryPostFullJoins(p1)
    2 -> queryPostFullJoins(p1)
    else -> {
      // 从 RoomRawQuery 对象中拿出 SQL 查询字符串。
      // 把这段 SQL 解析为 SQLiteStatement，并绑定查询参数
      val _stmt: SQLiteStatement = p1.prepare(query.sql)
      query.getBindingFunction().invoke(_stmt)
      try {
        // 获取字段index
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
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
        val _columnIndexOfIsAbuseReported: Int = getColumnIndexOrThrow(_stmt,
            "is_abuse_reported")
        val _columnIndexOfIsAllowedToDislike: Int = getColumnIndexOrThrow(_stmt,
            "is_allowed_to_dislike")
        val _columnIndexOfIsAllowedToComment: Int = getColumnIndexOrThrow(_stmt,
            "is_allowed_to_comment")
        val _columnIndexOfFirstLikedId: Int = getColumnIndexOrThrow(_stmt, "first_liked_id")
        val _columnIndexOfFirstDislikedId: Int = getColumnIndexOrThrow(_stmt, "first_disliked_id")
        val _collectionUser: LongSparseArray<UserCoreEntity?> = LongSparseArray<UserCoreEntity?>()
        val _collectionFirstLiked: LongSparseArray<UserCoreEntity?> =
            LongSparseArray<UserCoreEntity?>()
        val _collectionFirstDisliked: LongSparseArray<UserCoreEntity?> =
            LongSparseArray<UserCoreEntity?>()
        val _collectionAtachments: LongSparseArray<MutableList<MediaAssetEntity>> =
            LongSparseArray<MutableList<MediaAssetEntity>>()
        while (_stmt.step()) {
          // 收集每行的关联键（user_id、first_liked_id、first_disliked_id、id），
          // 之后按照这些键去加载对应的关联对象，如 User、Media 列表等。
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfUserId)
          // Putting null records only the key. A repeated user_id overwrites the placeholder and
          // still leaves one entry.
          _collectionUser.put(_tmpKey, null)
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfFirstLikedId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFirstLikedId)
          }
          if (_tmpKey_1 != null) {
            _collectionFirstLiked.put(_tmpKey_1, null)
          }
          val _tmpKey_2: Long?
          if (_stmt.isNull(_columnIndexOfFirstDislikedId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getLong(_columnIndexOfFirstDislikedId)
          }
          if (_tmpKey_2 != null) {
            _collectionFirstDisliked.put(_tmpKey_2, null)
          }
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
          // A repeated post id keeps its first list, so all rows with that id share one attachment
          // list.
          if (!_collectionAtachments.containsKey(_tmpKey_3)) {
            _collectionAtachments.put(_tmpKey_3, mutableListOf<MediaAssetEntity>())
          }
        }
        // Rewinds before the loads, so all four maps are passed on before any row is built in the
        // second loop.
        _stmt.reset()
        _postDao_Impl.loadUsers(p1,
            _collectionUser)
        val _instantLongConverter: InstantLongConverter = _postDao_Impl.__instantLongConverter
        _postDao_Impl.loadUsers(p1,
            _collectionFirstLiked)
        _postDao_Impl.loadUsers(p1,
            _collectionFirstDisliked)
        _postDao_Impl.loadMediaAssets(p1,
            _collectionAtachments)
        // 再次 _stmt.step() 遍历，将每行的主字段 + 动态构建好的 relation 全部填充进返回对象
        val _result: MutableList<PostFullJoin> = mutableListOf<PostFullJoin>()
        while (_stmt.step()) {
          val _item: PostFullJoin
          val _tmpPosts: PostEntity
          val _tmpId: Long
          // Fields are read through the name-based indexes and passed to the PostEntity
          // constructor in the same order as the fixed-position path.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpGuid: String
          _tmpGuid = _stmt.getText(_columnIndexOfGuid)
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpLikesCount: Int
          _tmpLikesCount = _stmt.getLong(_columnIndexOfLikesCount).toInt()
          val _tmpDislikesCount: Int
          _tmpDislikesCount = _stmt.getLong(_columnIndexOfDislikesCount).toInt()
          val _tmpCommentsCount: Int
          _tmpCommentsCount = _stmt.getLong(_columnIndexOfCommentsCount).toInt()
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatus: PostStatus?
          _tmpStatus = _postDao_Impl.__commonEnumsConverter.fromStringToPostStatus(_tmp)
          val _tmpCreatedAt: Instant?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          }
          // A null result for created_at, and for updated_at below, aborts the read through error.
          // last_activity_at may stay null.
          _tmpCreatedAt = _instantLongConverter.formLongToInstant(_tmp_1)
          if (_tmpCreatedAt == null) {
            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          } else {
            val _tmpUpdatedAt: Instant?
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = _instantLongConverter.formLongToInstant(_tmp_2)
            if (_tmpUpdatedAt == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              val _tmpLastActivityAt: Instant?
              val _tmp_3: Long?
              if (_stmt.isNull(_columnIndexOfLastActivityAt)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getLong(_columnIndexOfLastActivityAt)
              }
              _tmpLastActivityAt = _instantLongConverter.formLongToInstant(_tmp_3)
              val _tmpIsFavorite: Boolean
              val _tmp_4: Int
              _tmp_4 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
              // Any nonzero value is true: 0 gives false and 5 gives true.
              _tmpIsFavorite = _tmp_4 != 0
              val _tmpHasLike: Boolean
              val _tmp_5: Int
              _tmp_5 = _stmt.getLong(_columnIndexOfHasLike).toInt()
              _tmpHasLike = _tmp_5 != 0
              val _tmpHasDislike: Boolean
              val _tmp_6: Int
              _tmp_6 = _stmt.getLong(_columnIndexOfHasDislike).toInt()
              _tmpHasDislike = _tmp_6 != 0
              val _tmpIsAbuseReported: Boolean
              val _tmp_7: Int
              _tmp_7 = _stmt.getLong(_columnIndexOfIsAbuseReported).toInt()
              _tmpIsAbuseReported = _tmp_7 != 0
              val _tmpIsAllowedToDislike: Boolean
              val _tmp_8: Int
              _tmp_8 = _stmt.getLong(_columnIndexOfIsAllowedToDislike).toInt()
              _tmpIsAllowedToDislike = _tmp_8 != 0
              val _tmpIsAllowedToComment: Boolean
              val _tmp_9: Int
              _tmp_9 = _stmt.getLong(_columnIndexOfIsAllowedToComment).toInt()
              _tmpIsAllowedToComment = _tmp_9 != 0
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
              _tmpPosts = PostEntity(_tmpId,_tmpUserId,_tmpGuid,_tmpBody,_tmpLikesCount,_tmpDislikesCount,_tmpCommentsCount,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpLastActivityAt,_tmpIsFavorite,_tmpHasLike,_tmpHasDislike,_tmpIsAbuseReported,_tmpIsAllowedToDislike,_tmpIsAllowedToComment,_tmpFirstLikedId,_tmpFirstDislikedId)
            }
          }
          val _tmpUser: UserCoreEntity?
          val _tmpKey_4: Long
          _tmpKey_4 = _stmt.getLong(_columnIndexOfUserId)
          // The author is null when its entry is still null after loadUsers.
          _tmpUser = _collectionUser[_tmpKey_4]
          val _tmpFirstLiked: UserCoreEntity?
          val _tmpKey_5: Long?
          if (_stmt.isNull(_columnIndexOfFirstLikedId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getLong(_columnIndexOfFirstLikedId)
          }
          // A NULL first_liked_id or first_disliked_id skips the lookup and leaves that user null.
          if (_tmpKey_5 != null) {
            _tmpFirstLiked = _collectionFirstLiked[_tmpKey_5]
          } else {
            _tmpFirstLiked = null
          }
          val _tmpFirstDisliked: UserCoreEntity?
          val _tmpKey_6: Long?
          if (_stmt.isNull(_columnIndexOfFirstDislikedId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getLong(_columnIndexOfFirstDislikedId)
          }
          if (_tmpKey_6 != null) {
            _tmpFirstDisliked = _collectionFirstDisliked[_tmpKey_6]
          } else {
            _tmpFirstDisliked = null
          }
          val _tmpAtachments: MutableList<MediaAssetEntity>
          val _tmpKey_7: Long
          _tmpKey_7 = _stmt.getLong(_columnIndexOfId)
          val _tmp_10: MutableList<MediaAssetEntity>?
          _tmp_10 = _collectionAtachments[_tmpKey_7]
          // For ids seen in the first pass this is never null, since each distinct id got a list
          // there.
          if (_tmp_10 == null) {
            error("Required value was null.")
          } else {
            _tmpAtachments = _tmp_10
            _item = PostFullJoin(_tmpPosts,_tmpUser,_tmpFirstLiked,_tmpFirstDisliked,_tmpAtachments)
            _result.add(_item)
          }
        }
        // The list is the value of the try expression and so of this when branch. The finally
        // block closes the statement before the list is returned.
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
