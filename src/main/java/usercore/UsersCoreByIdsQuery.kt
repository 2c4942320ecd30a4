/*
 * Runs a caller-supplied SQL statement with each entry of ids bound as a parameter and turns every
 * result row into a UserCoreEntity. The entities come back either as a list in row order or as a
 * map from user_id to entity, as mode selects. Both branches take the same path: prepare, bind,
 * resolve column indexes by name, step through the rows converting text columns to enums and a
 * date through the dao's converters, then close the statement in a finally block. The result is
 * typed Any?, so the caller must cast it to the shape its mode produces.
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
 * Holds only read-only inputs, and each invoke prepares, uses and closes its own statement, so one
 * instance can be invoked more than once. The _sql passed in must return the twelve columns read
 * below. It must also contain one ? placeholder per entry of ids, in the same order.
 */
@Suppress("unused", "DEPRECATION")
class UsersCoreByIdsQuery(
  private val _sql: String,
  private val ids: List<Long>,
  private val dao: UsersCoreDao_Impl,
  // 0 returns a list, any other value returns a map keyed by user id
  private val mode: Int,
) : Function1<SQLiteConnection, Any?> {
  public override fun invoke(_connection: SQLiteConnection): Any? {
    if(mode != 0) {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Everything after prepare sits inside try, so the statement is closed even when binding, a
      // column lookup or a row conversion throws.
      try {
        // Parameter indexes start at 1: for ids [4, 8], 4 binds to the first ? and 8 to the
        // second. An empty ids list binds nothing.
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // user_id is resolved twice. The first index yields the map key and the second the
        // entity's userId, and since both name the same column, a key always equals its value's
        // userId. Any of these lookups throws before a row is read if the result lacks that column
        // name.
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
        // mutableMapOf gives an insertion-ordered map, so iteration follows the order in which
        // each user_id was first returned.
        val _result: MutableMap<Long, UserCoreEntity> = mutableMapOf<Long, UserCoreEntity>()
        while (_stmt.step()) {
          val _key: Long
          // The key is read before the guard below and outside the entity-building branch, so it
          // exists even for the row the guard rejects.
          _key = _stmt.getLong(_columnIndexOfUserId)
          val _value: UserCoreEntity
          // This guard rejects only a row whose twelve columns are all NULL, because the map's
          // value type cannot be null. A row with even one non-null column skips it and meets the
          // per-field rules below instead.
          if (_stmt.isNull(_columnIndexOfUserId_1) && _stmt.isNull(_columnIndexOfEmail) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfGender) && _stmt.isNull(_columnIndexOfFirstName) && _stmt.isNull(_columnIndexOfLastName) && _stmt.isNull(_columnIndexOfBirthday) && _stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfAbout) && _stmt.isNull(_columnIndexOfAvatarUrl) && _stmt.isNull(_columnIndexOfIsOnline)) {
            // error throws IllegalStateException, which ends the whole query, so no partial map is
            // returned.
            error("The column(s) of the map value object of type 'UserCoreEntity' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId_1)
            val _tmpEmail: String
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            val _tmpType: UserType
            // A NULL type cell reaches the converter as null rather than being read as text. The
            // converter decides what that becomes, and any null it returns aborts the query at the
            // check just below.
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfType)
            }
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
            // Gender follows the same rule as type: a value the converter cannot turn into a
            // UserGender throws instead of producing a partial entity.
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
            // Of the converted fields, only birthday may stay null: the converter's result, null
            // included, is stored without a check.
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
            // Status is the third required enum. Together with type and gender, it is why a row
            // can still fail after passing the all-NULL guard.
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
            // is_online is stored as an integer: 0 becomes false, and any other value, such as 1,
            // becomes true.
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
          // When user_id repeats, the first row wins. With rows 7, 9, 7 the map ends with two
          // entries. The entity built for the second 7 is discarded, though its conversions have
          // already run and could have thrown.
          if(!_result.containsKey(_key)) {
            _result.put(_key, _value)
          }
        }
        return _result
      } finally {
        // Runs on return and on every exception above, so the prepared statement is closed before
        // invoke exits either way.
        _stmt.close()
      }
    } else {
      // In the list branch, preparation and binding match the map branch, so the same _sql and ids
      // work in either mode. Rows are kept as they come, with no key and no deduplication.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Only one user_id index is needed here, because no separate map key is read.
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
        // The list preserves row order, and a query matching no rows returns an empty list rather
        // than null.
        val _result: MutableList<UserCoreEntity> = mutableListOf<UserCoreEntity>()
        while (_stmt.step()) {
          val _item_1: UserCoreEntity
          val _tmpUserId: Long
          // Unlike the map branch, there is no all-NULL guard, so each field's own rule applies
          // directly to every row.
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
          // A missing or unrecognized type aborts the whole query with IllegalStateException, as
          // do gender and status below.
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
          // As in the map branch, birthday is the one converted field allowed to remain null.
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
          // 0 maps to false, and any nonzero value maps to true.
          _tmp_7 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
          _tmpIsOnline = _tmp_7 != 0
          _item_1 = UserCoreEntity(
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
          // If the SQL returns the same user_id in more than one row, each row is added. The list
          // can therefore hold duplicates that the map branch would collapse.
          _result.add(_item_1)
        }
        return _result
      } finally {
        // Closes the statement whether the list is returned or a conversion threw.
        _stmt.close()
      }
    }
  }
}
