/*
 * Runs one of several SQLite operations, chosen by kind, against the chat_list, cities and
 * course_pharmacy tables, and returns a ChatEntity or null, a CityEntity list, an Int, or Unit.
 * The argument must be an open SQLiteConnection for every kind except 2, which expects a statement
 * the caller has already prepared; any other argument makes the cast throw. Every kind that
 * prepares its own statement closes it in a finally block, so the statement is released even when
 * binding, column lookup or reading throws. The caller owns the connection and any transaction
 * around the call.
 */
package app.chat3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.database.data.chat.ChatEntity
import fitness.online.app.database.data.common.geo.cities.CityEntity

// kind selects the query; every query binds key as its only argument.
class ChatAndCityQuery(private val key: Long, private val kind: Int) : (Any?) -> Any? {
  /**
   * Kinds 0 and 1 read at most one chat row, 4 reads a list of cities, 5 reads one aggregate
   * value, 3 and the else branch delete rows, and 2 only binds. Any kind outside 0 to 5 falls into
   * the else branch, so it deletes the cities for key.
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Looks up the chat whose chat_id equals key.
      0 -> {
          val _stmtAndReturn:SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM chat_list WHERE chat_id = ?")
          try {
            var _argIndex: Int = 1
            _stmtAndReturn.bindLong(_argIndex, key)
            // Column positions are resolved by name before any row is stepped;
            // getColumnIndexOrThrow throws if the result lacks one of these columns.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtAndReturn, "chat_id")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmtAndReturn, "user_id")
            val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "create_status")
            val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "local_read_external_id")
            val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "peer_displayed_external_id")
            val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "is_deleted")
            val _result: ChatEntity?
            if (_stmtAndReturn.step()) {
              val _tmpId: Long
              _tmpId = _stmtAndReturn.getLong(_columnIndexOfId)
              val _tmpUserId: Long
              _tmpUserId = _stmtAndReturn.getLong(_columnIndexOfUserId)
              val _tmpCreateStatus: String
              _tmpCreateStatus = _stmtAndReturn.getText(_columnIndexOfCreateStatus)
              // local_read_external_id and peer_displayed_external_id may be NULL and are kept as
              // null, because getLong would read a NULL column as 0.
              val _tmpLocalReadExternalId: Long?
              if (_stmtAndReturn.isNull(_columnIndexOfLocalReadExternalId)) {
                _tmpLocalReadExternalId = null
              } else {
                _tmpLocalReadExternalId = _stmtAndReturn.getLong(_columnIndexOfLocalReadExternalId)
              }
              val _tmpPeerDisplayedExternalId: Long?
              if (_stmtAndReturn.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                _tmpPeerDisplayedExternalId = null
              } else {
                _tmpPeerDisplayedExternalId = _stmtAndReturn.getLong(_columnIndexOfPeerDisplayedExternalId)
              }
              val _tmpIsDeleted: Boolean
              val _tmp: Int
              // is_deleted is stored as an integer; any nonzero value maps to true, so 1 gives
              // true and 0 gives false.
              _tmp = _stmtAndReturn.getLong(_columnIndexOfIsDeleted).toInt()
              _tmpIsDeleted = _tmp != 0
              _result = ChatEntity(_tmpId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
            } else {
              _result = null
            }
            return _result
          } finally {
            _stmtAndReturn.close()
          }
        }
      // Same mapping as kind 0 but matched on user_id. The SQL has no ORDER BY, so if several
      // chats share the user_id, SQLite decides which row comes first and the rest are ignored.
      1 -> {
          val _stmtAndReturn:SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM chat_list WHERE user_id = ?")
          try {
            var _argIndex: Int = 1
            _stmtAndReturn.bindLong(_argIndex, key)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtAndReturn, "chat_id")
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmtAndReturn, "user_id")
            val _columnIndexOfCreateStatus: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "create_status")
            val _columnIndexOfLocalReadExternalId: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "local_read_external_id")
            val _columnIndexOfPeerDisplayedExternalId: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "peer_displayed_external_id")
            val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmtAndReturn,
                "is_deleted")
            val _result: ChatEntity?
            if (_stmtAndReturn.step()) {
              val _tmpId: Long
              _tmpId = _stmtAndReturn.getLong(_columnIndexOfId)
              val _tmpUserId: Long
              _tmpUserId = _stmtAndReturn.getLong(_columnIndexOfUserId)
              val _tmpCreateStatus: String
              _tmpCreateStatus = _stmtAndReturn.getText(_columnIndexOfCreateStatus)
              val _tmpLocalReadExternalId: Long?
              if (_stmtAndReturn.isNull(_columnIndexOfLocalReadExternalId)) {
                _tmpLocalReadExternalId = null
              } else {
                _tmpLocalReadExternalId = _stmtAndReturn.getLong(_columnIndexOfLocalReadExternalId)
              }
              val _tmpPeerDisplayedExternalId: Long?
              if (_stmtAndReturn.isNull(_columnIndexOfPeerDisplayedExternalId)) {
                _tmpPeerDisplayedExternalId = null
              } else {
                _tmpPeerDisplayedExternalId = _stmtAndReturn.getLong(_columnIndexOfPeerDisplayedExternalId)
              }
              val _tmpIsDeleted: Boolean
              val _tmp: Int
              _tmp = _stmtAndReturn.getLong(_columnIndexOfIsDeleted).toInt()
              _tmpIsDeleted = _tmp != 0
              _result = ChatEntity(_tmpId,_tmpUserId,_tmpCreateStatus,_tmpLocalReadExternalId,_tmpPeerDisplayedExternalId,_tmpIsDeleted)
            } else {
              _result = null
            }
            return _result
          } finally {
            _stmtAndReturn.close()
          }
        }
      2 -> {
          // The statement here is prepared by the caller; only the argument is bound.
          val _stmtAndReturn:SQLiteStatement = p1 as SQLiteStatement
          var _argIndex: Int = 1
          _stmtAndReturn.bindLong(_argIndex, key)
          // Returns Unit without stepping or closing; running and closing the statement stays with
          // the caller that prepared it.
          return Unit
        }
      // Deletes course_pharmacy rows whose course_id equals key; step() runs the DELETE once and
      // no row count is returned.
      3 -> {
          val _stmtAndReturn:SQLiteStatement = (p1 as SQLiteConnection).prepare("DELETE FROM course_pharmacy WHERE course_id = ?")
          try {
            var _argIndex: Int = 1
            _stmtAndReturn.bindLong(_argIndex, key)
            _stmtAndReturn.step()
          } finally {
            _stmtAndReturn.close()
          }
          return Unit
        }
      // Collects all cities of country key in ascending position order; a country with no cities
      // yields an empty list, not null.
      4 -> {
          val _stmtAndReturn:SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM cities WHERE country_id = ? ORDER BY position ASC")
          try {
            var _argIndex: Int = 1
            _stmtAndReturn.bindLong(_argIndex, key)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmtAndReturn, "id")
            val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmtAndReturn, "country_id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmtAndReturn, "name")
            val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmtAndReturn, "position")
            val _result: MutableList<CityEntity> = mutableListOf()
            while (_stmtAndReturn.step()) {
              val _item: CityEntity
              val _tmpId: Long
              _tmpId = _stmtAndReturn.getLong(_columnIndexOfId)
              val _tmpCountryId: Long
              _tmpCountryId = _stmtAndReturn.getLong(_columnIndexOfCountryId)
              val _tmpName: String
              _tmpName = _stmtAndReturn.getText(_columnIndexOfName)
              val _tmpPosition: Int
              // position is read as a Long and narrowed to Int for CityEntity.
              _tmpPosition = _stmtAndReturn.getLong(_columnIndexOfPosition).toInt()
              _item =
                  CityEntity(_tmpId,_tmpCountryId,_tmpName,_tmpPosition)
              _result.add(_item)
            }
            return _result
          } finally {
            _stmtAndReturn.close()
          }
        }
      // Returns the highest city position for the country, or -1 when it has none. For positions
      // 0, 3 and 7 the query gives 7; with no cities MAX is NULL and COALESCE turns it into -1.
      5 -> {
          val _stmtAndReturn:SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT COALESCE(MAX(position), -1) FROM cities WHERE country_id = ?")
          try {
            var _argIndex: Int = 1
            _stmtAndReturn.bindLong(_argIndex, key)
            val _result: Int
            // An aggregate without GROUP BY yields one row even when no city matches, so step() is
            // normally true and the 0 fallback is reached only if no row comes back.
            if (_stmtAndReturn.step()) {
              val _tmp: Int
              // The single result column is read by position 0, since it has no column name to
              // look up.
              _tmp = _stmtAndReturn.getLong(0).toInt()
              _result = _tmp
            } else {
              _result = 0
            }
            return _result
          } finally {
            _stmtAndReturn.close()
          }
        }
      else -> {
          // Reached by kind 6 and by every value not matched above; deletes all cities of country
          // key.
          val _stmtAndReturn:SQLiteStatement = (p1 as SQLiteConnection).prepare("DELETE FROM cities WHERE country_id = ?")
          try {
            var _argIndex: Int = 1
            _stmtAndReturn.bindLong(_argIndex, key)
            _stmtAndReturn.step()
          } finally {
            _stmtAndReturn.close()
          }
          return Unit
        }
    }
  }
}
