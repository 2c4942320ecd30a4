/*
 * Reads every row of users_core into UserCoreEntity objects and returns them either as a map from
 * user_id to entity or as a list in row order, as mode selects. Each branch prepares the fixed
 * SELECT, resolves twelve column indexes by name, and converts each row's text columns to enums
 * and a date through the dao's converters. It then closes the statement in a finally block. The
 * branch order is the reverse of UsersCoreByIdsQuery: here mode 0 gives the map. Because the
 * result is typed Any?, callers must cast it according to the mode they passed.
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

/**
 * Takes no query arguments: the SQL is fixed and nothing is bound, so the result depends only on
 * the table's contents at call time. Each invoke opens and closes its own statement, so an
 * instance can be reused.
 */
@Suppress("unused", "DEPRECATION")
class UsersCoreSelectAllQuery(
  private val dao: UsersCoreDao_Impl,
  // 0 returns a map keyed by user id, any other value returns a list
  private val mode: Int,
) : Function1<SQLiteConnection, Any?> {
  public override fun invoke(_connection: SQLiteConnection): Any? {
    if(mode == 0) {
      // SELECT * returns the table's columns, but indexes are resolved by name below. Column order
      // therefore does not matter, and unread extra columns are ignored. A missing name makes
      // getColumnIndexOrThrow throw before any row is read.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * from users_core")
      try {
        // user_id is resolved into two indexes, one for the map key and one for the entity's
        // userId. Both point at the same column, so a key always equals its value's userId.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfUserId_1: Int = getColumnIndexOrThrow(_stmt, "user_id")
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
        // The map keeps insertion order, so iteration follows the order in which each user_id
        // first appears in the result.
        val _result: MutableMap<Long, UserCoreEntity> = mutableMapOf<Long, UserCoreEntity>()
        while (_stmt.step()) {
          val _key: Long
          // The key is taken before the all-NULL guard, from the same column the entity's userId
          // is read from.
          _key = _stmt.getLong(_columnIndexOfUserId)
          val _value: UserCoreEntity
          // Only a row with all twelve columns NULL is refused here, because the map cannot hold a
          // null value. A row with any non-null column continues to the field-by-field checks.
          if (_stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfEmail) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfGender) && _stmt.isNull(_columnIndexOfFirstName) && _stmt.isNull(_columnIndexOfLastName) && _stmt.isNull(_columnIndexOfBirthday) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfAbout) && _stmt.isNull(_columnIndexOfAvatarUrl) && _stmt.isNull(_columnIndexOfIsOnline)) {
            // error throws IllegalStateException, ending the query with no map returned, while the
            // finally block below still closes the statement.
            error("The column(s) of the map value object of type 'UserCoreEntity' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId_1)
            val _tmpEmail: String
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            val _tmpType: UserType
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfType)
            }
            // A NULL or unrecognized type makes the converter's result null, which aborts the read
            // here rather than producing an entity without a type.
            val _tmp_1: UserType? = dao.__enumConverter.fromStringToType(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
            } else {
              _tmpType = _tmp_1
            }
            val _tmpGender: UserGender
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfGender)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfGender)
            }
            // Gender is required in the same way. A null converter result ends the whole query,
            // not just this row.
            val _tmp_3: UserGender? = dao.__enumConverter.fromStringToGender(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
            } else {
              _tmpGender = _tmp_3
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
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfBirthday)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfBirthday)
            }
            // Birthday is the only converted field kept nullable: whatever the converter returns,
            // null included, goes into the entity.
            _tmpBirthday = dao.__localDateConverter.fromStringToLocalDate(_tmp_4)
            val _tmpLocation: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_columnIndexOfLocation)
            }
            val _tmpStatus: UserStatus
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfStatus)
            }
            // Status is the last required enum. With type and gender, it is a way a row that
            // passed the all-NULL guard can still fail.
            val _tmp_6: UserStatus? = dao.__enumConverter.fromStringToStatus(_tmp_5)
            if (_tmp_6 == null) {
              error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
            } else {
              _tmpStatus = _tmp_6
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
            val _tmp_7: Int
            // is_online is read as an integer, where 0 gives false and any other value, for
            // example 1, gives true.
            _tmp_7 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
            _tmpIsOnline = _tmp_7 != 0
            _value = UserCoreEntity(
                userId = _tmpUserId,
                email = _tmpEmail,
                type = _tmpType,
                gender = _tmpGender,
                firstName = _tmpFirstName,
                lastName = _tmpLastName,
                birthday = _tmpBirthday,
                location = _tmpLocation,
                status = _tmpStatus,
                about = _tmpAbout,
                avatarUrl = _tmpAvatarUrl,
                isOnline = _tmpIsOnline,
            )
          }
          // Repeated user_id values keep the first row. For rows 3, 5, 3 the map holds keys 3 and
          // 5, and the entity built from the later 3 is dropped after its conversions have already
          // run.
          if(!_result.containsKey(_key)) {
            _result.put(_key, _value)
          }
        }
        return _result
      } finally {
        // Closes the statement on the normal return and on any exception thrown while reading.
        _stmt.close()
      }
    } else {
      // The list branch issues the same SELECT but neither keys nor deduplicates the rows.
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * from users_core")
      try {
        // A single user_id index suffices here, because there is no separate map key to read.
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
        // The list follows row order, and an empty table yields an empty list rather than null.
        val _result: MutableList<UserCoreEntity> = mutableListOf<UserCoreEntity>()
        while (_stmt.step()) {
          val _item: UserCoreEntity
          val _tmpUserId: Long
          // There is no all-NULL guard in this branch, so each column's own rule is applied to
          // every row as it comes.
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpType: UserType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // A type the converter cannot produce ends the whole query with IllegalStateException,
          // and gender and status below follow the same rule.
          val _tmp_1: UserType? = dao.__enumConverter.fromStringToType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
          } else {
            _tmpType = _tmp_1
          }
          val _tmpGender: UserGender
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfGender)
          }
          val _tmp_3: UserGender? = dao.__enumConverter.fromStringToGender(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
          } else {
            _tmpGender = _tmp_3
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
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfBirthday)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfBirthday)
          }
          // Birthday may remain null, unlike the three enum fields.
          _tmpBirthday = dao.__localDateConverter.fromStringToLocalDate(_tmp_4)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpStatus: UserStatus
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmp_6: UserStatus? = dao.__enumConverter.fromStringToStatus(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
          } else {
            _tmpStatus = _tmp_6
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
          val _tmp_7: Int
          // 0 gives false, and any nonzero value gives true.
          _tmp_7 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
          _tmpIsOnline = _tmp_7 != 0
          _item = UserCoreEntity(
              userId = _tmpUserId,
              email = _tmpEmail,
              type = _tmpType,
              gender = _tmpGender,
              firstName = _tmpFirstName,
              lastName = _tmpLastName,
              birthday = _tmpBirthday,
              location = _tmpLocation,
              status = _tmpStatus,
              about = _tmpAbout,
              avatarUrl = _tmpAvatarUrl,
              isOnline = _tmpIsOnline,
          )
          // Each row becomes one element, so any repeated user_id appears as many times as the
          // table returns it.
          _result.add(_item)
        }
        return _result
      } finally {
        // Closes the statement whether the list is returned or a conversion threw.
        _stmt.close()
      }
    }
  }
}
