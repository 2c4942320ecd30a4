/*
 * Runs one database operation against a SQLite connection for the post_reaction_user table, either
 * deleting or reading the rows that match one post id and one reaction kind. The kind is stored as
 * text, so the dao's converter turns it into a string to bind and turns stored strings back into
 * kinds when reading. Each prepared statement is closed in a finally block, whether its step
 * succeeds or throws. The result is typed Any: Unit after a delete and a list of entities after a
 * load, so whoever invokes it must treat the result according to the mode it chose.
 */
package app.database.reaction

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.database.data.post.reaction.PostReactionDao_Impl
import fitness.online.app.database.data.post.reaction.PostReactionUserEntity

/**
 * The mode is fixed at construction, and only the value 1 selects the delete branch.
 */
class PostReactionUserQuery (
    private val postId: Long,
    private val dao: PostReactionDao_Impl,
    private val kind: PostReactionKind,
    private val mode: Int,
) : Function1<SQLiteConnection, Any> {
  override operator fun invoke(_connection: SQLiteConnection): Any {
    // Mode 1 deletes the rows of the post and kind, every other mode loads them
    if (mode == 1) {
      val _deleteSql: String = "DELETE FROM post_reaction_user WHERE post_id = ? AND kind = ?"
      val _deleteStmt: SQLiteStatement = _connection.prepare(_deleteSql)
      try {
        _deleteStmt.bindLong(1, postId)
        // The kind is bound as the converter's text, so the delete only matches rows whose stored
        // text equals that output.
        val _kindText: String = dao.__converter.fromPostReactionKindToString(kind)
        _deleteStmt.bindText(2, _kindText)
        _deleteStmt.step()
      } finally {
        _deleteStmt.close()
      }
      // Unit lets a delete result be told apart from the list that a load returns.
      return Unit
    }
    // trimMargin strips the leading pipes, and ORDER BY rowid returns the rows in rowid order
    // rather than in whatever order the engine chooses.
    val _sql: String = """
        |
        |        SELECT * FROM post_reaction_user
        |        WHERE post_id = ? AND kind = ?
        |        ORDER BY rowid
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bind indices are 1-based and follow the placeholder order, with postId first and kind
      // second.
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, postId)
      _argIndex = 2
      val _tmp: String = dao.__converter.fromPostReactionKindToString(kind)
      _stmt.bindText(_argIndex, _tmp)
      // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
      // column throws instead of reading the wrong field.
      val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
      val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
      val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
      val _result: MutableList<PostReactionUserEntity> = mutableListOf()
      // step returns false once the rows run out, so a post with no matching reactions yields an
      // empty list, not null.
      while (_stmt.step()) {
        val _item: PostReactionUserEntity
        val _tmpPostId: Long
        _tmpPostId = _stmt.getLong(_columnIndexOfPostId)
        val _tmpKind: PostReactionKind
        val _tmp_1: String
        // The kind column is read without a null check, unlike the three name and avatar columns
        // below.
        _tmp_1 = _stmt.getText(_columnIndexOfKind)
        _tmpKind = dao.__converter.fromStringToPostReactionKind(_tmp_1)
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        // Nullable text columns are checked with isNull first, so a NULL first name maps to null
        // rather than going through getText.
        val _tmpFirstName: String?
        if (_stmt.isNull(_columnIndexOfFirstName)) {
          _tmpFirstName = null
        } else {
          _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
        }
        val _tmpLastName: String?
        if (_stmt.isNull(_columnIndexOfLastName)) {
          _tmpLastName = null
        } else {
          _tmpLastName = _stmt.getText(_columnIndexOfLastName)
        }
        val _tmpAvatarUrl: String?
        if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null
        } else {
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
        }
        _item =
            PostReactionUserEntity(_tmpPostId,_tmpKind,_tmpUserId,_tmpFirstName,_tmpLastName,_tmpAvatarUrl)
        _result.add(_item)
      }
      // The finally block still closes the statement after this return.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
