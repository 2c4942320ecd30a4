/*
 * Implements the reaction queries against the post_reaction_user table by preparing SQLite
 * statements on connections supplied by the RoomDatabase. Every read and write converts the
 * reaction kind to text through one shared converter, so stored kinds and bound filter values use
 * the same form. Reads walk the result row by row into entities. The observing variant is wrapped
 * in a flow tied to the table so it emits again after changes, while the suspending variant runs
 * once. The upsert adapter is built once in the constructor and pairs an insert statement with an
 * update keyed on the three primary-key columns.
 */
package fitness.online.app.database.data.post.reaction

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.database.core.converter.PostReactionKindConverter
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public class PostReactionDao_Impl(
  __db: RoomDatabase,
) : PostReactionDao {
  private val __db: RoomDatabase

  /**
   * One converter instance serves both binding and reading, so a kind written by upsert is read
   * back through the same mapping.
   */
  internal val __converter: PostReactionKindConverter = PostReactionKindConverter()

  /**
   * Assigned in the init block below; its bind functions read __converter, which is declared above
   * and so is already set.
   */
  private val __upsertAdapterOfPostReactionUserEntity_1: EntityUpsertAdapter<PostReactionUserEntity>
  init {
    this.__db = __db
    // The insert is tried first; when a row with the same post, kind and user already exists, the
    // key conflict makes the adapter run the update statement instead. Example: upserting post 5,
    // one kind, user 7 twice with a new first name leaves one row holding the new name.
    this.__upsertAdapterOfPostReactionUserEntity_1 = androidx.room.EntityUpsertAdapter<PostReactionUserEntity>(object : EntityInsertAdapter<PostReactionUserEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `post_reaction_user` (`post_id`,`kind`,`user_id`,`first_name`,`last_name`,`avatar_url`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PostReactionUserEntity) {
        statement.bindLong(1, entity.postId)
        // Kind is stored as the converter's text, so every WHERE clause on kind must bind through
        // the same conversion.
        statement.bindText(2, __converter.fromPostReactionKindToString(entity.kind))
        statement.bindLong(3, entity.userId)
        val _tmpFirstName: String? = entity.firstName
        // Nullable profile fields bind SQL NULL explicitly, because bindText takes only a non-null
        // String.
        if (_tmpFirstName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLastName)
        }
        val _tmpAvatarUrl: String? = entity.avatarUrl
        if (_tmpAvatarUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAvatarUrl)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<PostReactionUserEntity>() {
      // Parameters 1 to 6 set every column, the key columns to their current values; 7 to 9 select
      // the row by its composite key, so a row never moves to another key.
      protected override fun createQuery(): String = "UPDATE `post_reaction_user` SET `post_id` = ?,`kind` = ?,`user_id` = ?,`first_name` = ?,`last_name` = ?,`avatar_url` = ? WHERE `post_id` = ? AND `kind` = ? AND `user_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PostReactionUserEntity) {
        statement.bindLong(1, entity.postId)
        statement.bindText(2, __converter.fromPostReactionKindToString(entity.kind))
        statement.bindLong(3, entity.userId)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLastName)
        }
        val _tmpAvatarUrl: String? = entity.avatarUrl
        if (_tmpAvatarUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAvatarUrl)
        }
        statement.bindLong(7, entity.postId)
        statement.bindText(8, __converter.fromPostReactionKindToString(entity.kind))
        statement.bindLong(9, entity.userId)
      }
    })
  }

  public override fun observeReactions(postId: Long, kind: PostReactionKind):
      Flow<List<PostReactionUserEntity>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM post_reaction_user
        |        WHERE post_id = ? AND kind = ?
        |        ORDER BY user_id ASC
        |        
        """.trimMargin()
    // Passing the table name registers it for invalidation, so the block runs again and the flow
    // emits a fresh list after any write to post_reaction_user, not only writes touching this
    // post.
    return createFlow(__db, false, arrayOf("post_reaction_user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        _argIndex = 2
        _stmt.bindText(_argIndex, __converter.fromPostReactionKindToString(kind))
        // Column indexes are resolved by name on each run; a missing column throws before any row
        // is read.
        val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
        val _result: MutableList<PostReactionUserEntity> = mutableListOf()
        // Each step advances one row; with no matching rows the loop never runs and an empty list
        // is returned.
        while (_stmt.step()) {
          val _item: PostReactionUserEntity
          val _tmpPostId: Long = _stmt.getLong(_columnIndexOfPostId)
          // Kind and both ids are read without a null check because the entity declares them
          // non-null; the three profile columns go through isNull so NULL maps back to null.
          val _tmpKind: PostReactionKind = __converter.fromStringToPostReactionKind(_stmt.getText(_columnIndexOfKind))
          val _tmpUserId: Long = _stmt.getLong(_columnIndexOfUserId)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          val _tmpAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl)
          _item = PostReactionUserEntity(_tmpPostId, _tmpKind, _tmpUserId, _tmpFirstName, _tmpLastName, _tmpAvatarUrl)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or conversion
        // throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getReactions(postId: Long, kind: PostReactionKind):
      List<PostReactionUserEntity> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM post_reaction_user
        |        WHERE post_id = ? AND kind = ?
        |        ORDER BY user_id ASC
        |        
        """.trimMargin()
    // Runs once as a read-only operation outside a transaction and returns the same ordered rows
    // as the flow.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        _argIndex = 2
        _stmt.bindText(_argIndex, __converter.fromPostReactionKindToString(kind))
        val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
        val _result: MutableList<PostReactionUserEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: PostReactionUserEntity
          val _tmpPostId: Long = _stmt.getLong(_columnIndexOfPostId)
          val _tmpKind: PostReactionKind = __converter.fromStringToPostReactionKind(_stmt.getText(_columnIndexOfKind))
          val _tmpUserId: Long = _stmt.getLong(_columnIndexOfUserId)
          val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
          val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
          val _tmpAvatarUrl: String? = if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl)
          _item = PostReactionUserEntity(_tmpPostId, _tmpKind, _tmpUserId, _tmpFirstName, _tmpLastName, _tmpAvatarUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun upsertReactions(reactions: List<PostReactionUserEntity>) {
    // Runs as a write inside a transaction, so the whole list is applied as one unit; an empty
    // list writes nothing.
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfPostReactionUserEntity_1.upsert(_connection, reactions)
    }
  }

  public override suspend fun deleteReactions(postId: Long, kind: PostReactionKind) {
    val _sql: String = """
        |
        |        DELETE FROM post_reaction_user
        |        WHERE post_id = ? AND kind = ?
        |        
        """.trimMargin()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, postId)
        _argIndex = 2
        _stmt.bindText(_argIndex, __converter.fromPostReactionKindToString(kind))
        // A single step executes the DELETE; zero matching rows is not an error, and other kinds
        // on the same post are untouched.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf()
  }
}
