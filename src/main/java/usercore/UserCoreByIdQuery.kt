/*
 * Reads one user row from the users_core table by id and maps it to a UserCoreEntity, returning
 * null when no row matches. The DAO instance supplies the enum and LocalDate converters that turn
 * stored text into domain types. The caller supplies the connection, and the prepared statement is
 * closed in a finally block whether mapping succeeds or throws. The statement is stepped at most
 * once, so only the first result row is read.
 */
package usercore

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.data.user.core.dao.UsersCoreDao_Impl
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import java.time.LocalDate

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier")
public class UserCoreByIdQuery(
  public val userId: Long,
  public val dao: UsersCoreDao_Impl,
  // Both variants run the same query.
  public val variant: Int
) : Function1<SQLiteConnection, UserCoreEntity?> {
  public override fun invoke(_connection: SQLiteConnection): UserCoreEntity? {
    // Comparing the bound parameter to user_id is equivalent to writing user_id = ?.
    val _sql: String = "SELECT * from users_core WHERE ? = user_id"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // SQLite parameter indexes are 1-based, so the single placeholder takes index 1.
      _stmt.bindLong(_argIndex, userId)
      // Column positions are resolved by name, so a missing column throws before any row is read
      // and the table's column order does not matter.
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
      val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
      val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
      val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
      val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
      val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_stmt, "is_online")
      val _result: UserCoreEntity?
      if (_stmt.step()) {
        val _tmpUserId: Long
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
        val _tmpEmail: String
        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
        val _tmpType: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType)
        }
        // Type, gender and status are required: if the converter returns null, error() throws
        // IllegalStateException and no entity is built.
        val _tmp: UserType? = this@UserCoreByIdQuery.dao.__enumConverter.fromStringToType(_tmpType)
        if (_tmp == null) {
          error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
        }
        val _tmpGender: UserGender?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfGender)
        }
        _tmpGender = this@UserCoreByIdQuery.dao.__enumConverter.fromStringToGender(_tmp_1)
        if (_tmpGender == null) {
          error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
        }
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
        val _tmpBirthday: LocalDate?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfBirthday)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfBirthday)
        }
        // Birthday is the only converted field allowed to stay null, so no check follows.
        _tmpBirthday = this@UserCoreByIdQuery.dao.__localDateConverter.fromStringToLocalDate(_tmp_2)
        val _tmpLocation: String?
        if (_stmt.isNull(_columnIndexOfLocation)) {
          _tmpLocation = null
        } else {
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
        }
        val _tmpStatus: UserStatus?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfStatus)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfStatus)
        }
        _tmpStatus = this@UserCoreByIdQuery.dao.__enumConverter.fromStringToStatus(_tmp_3)
        if (_tmpStatus == null) {
          error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
        }
        val _tmpAbout: String?
        if (_stmt.isNull(_columnIndexOfAbout)) {
          _tmpAbout = null
        } else {
          _tmpAbout = _stmt.getText(_columnIndexOfAbout)
        }
        val _tmpAvatarUrl: String?
        if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null
        } else {
          _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
        }
        val _tmpIsOnline: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
        // SQLite has no boolean type, so the column holds an integer where 0 means false and any
        // other value, such as 1, means true.
        _tmpIsOnline = _tmp_4 != 0
        // Arguments are passed by position, so their order must match the UserCoreEntity
        // constructor.
        _result = UserCoreEntity(_tmpUserId,_tmpEmail,_tmp,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing here releases the statement even when a converter check throws.
      _stmt.close()
    }
  }
}
