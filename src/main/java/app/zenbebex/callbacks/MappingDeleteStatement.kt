/*
 * Runs one write statement chosen by kind. With kind 0 it deletes the
 * trainer_client_filter_mapping rows that match both key and courseId. Any other kind sets the
 * name of the training_course row with id courseId to key. Both branches bind key at index 1 and
 * courseId at index 2, step once and close the statement in finally.
 */
package app.zenbebex.callbacks

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class MappingDeleteStatement(
    val kind: Int,
    val key: String,
    val courseId: Long,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    when (kind) {
      0 -> {
        val _stmt: SQLiteStatement = _connection.prepare("""
        DELETE FROM trainer_client_filter_mapping
        WHERE filter_key = ? AND course_id = ?
        """)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, key)
          _argIndex = 2
          _stmt.bindLong(_argIndex, courseId)
          // A single step executes the write, and a write that matches no rows is not an error.
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val _stmt: SQLiteStatement = _connection.prepare("UPDATE training_course SET name = ? WHERE id = ?")
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, key)
          _argIndex = 2
          _stmt.bindLong(_argIndex, courseId)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
