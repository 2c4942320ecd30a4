/*
 * Implements UsersCoreDao on the users_core table with prepared SQLite statements. Writes go
 * through one upsert adapter that tries an INSERT and falls back to an UPDATE keyed on user_id.
 * Reads run on a read-only connection through performSuspending, or inside createFlow, which
 * re-runs the query whenever users_core is invalidated. Every read maps a row the same way: it
 * looks up column indexes by name, reads nullable text after an isNull check, and turns enum
 * columns back into values through UserEnumsConverter and the birthday through LocalDateConverter.
 * It then builds a UserCoreEntity and closes the statement in a finally block, whether the mapping
 * succeeds or throws.
 */
package fitness.online.app.database.data.user.core.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.LocalDateConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public class UsersCoreDao_Impl(
  __db: RoomDatabase,
) : UsersCoreDao {
  private val __db: RoomDatabase

  /**
   * Converts type, gender and status to and from their stored text. It is built here, which is why
   * getRequiredConverters returns an empty list. Whenever it returns null on a read, the
   * surrounding checkNotNull throws.
   */
  val __enumConverter: UserEnumsConverter = UserEnumsConverter()

  /**
   * Formats and parses the birthday column. Writes call it only for a non-null date, while reads
   * pass it the possibly null column text and accept a null LocalDate back.
   */
  val __localDateConverter: LocalDateConverter = LocalDateConverter()

  /**
   * Backs both upsert methods. The insert half has no conflict clause, so an existing user_id
   * raises a uniqueness error; the adapter catches it and runs the UPDATE half for the same
   * entity. Other errors propagate to the caller.
   */
  private val __upsertAdapterOfUserCoreEntity: EntityUpsertAdapter<UserCoreEntity> =
      EntityUpsertAdapter<UserCoreEntity>(object : EntityInsertAdapter<UserCoreEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `users_core` (`user_id`,`email`,`type`,`gender`,`first_name`,`last_name`,`birthday`,`location`,`status`,`about`,`avatar_url`,`is_online`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Fills the twelve placeholders in the order the SQL names the columns. Email goes through
    // bindText with no null branch, so UserCoreEntity.email has to be non-null text.
    protected override fun bind(statement: SQLiteStatement, entity: UserCoreEntity) {
      statement.bindLong(1, entity.userId)
      statement.bindText(2, entity.email)
      // Enum columns store whatever text the converter returns, and a null from it becomes SQL
      // NULL. The read path hands that NULL back to the converter and then demands a non-null
      // result.
      val _tmpType: String? = __enumConverter.fromTypeToString(entity.type)
      if (_tmpType == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpType)
      }
      val _tmpGender: String? = __enumConverter.fromGenderToString(entity.gender)
      if (_tmpGender == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpGender)
      }
      // First name, last name, location, about and avatar URL are stored as given, and each null
      // value becomes NULL in its column.
      val _tmpFirstName: String? = entity.firstName
      if (_tmpFirstName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpFirstName)
      }
      val _tmpLastName: String? = entity.lastName
      if (_tmpLastName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpLastName)
      }
      // The ?. call skips the converter for a missing birthday, so a null date is stored as NULL;
      // a date whose formatter returns null is stored as NULL too.
      val _tmp: String? = entity.birthday?.let { __localDateConverter.fromLocalDateToString(it) }
      if (_tmp == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp)
      }
      val _tmpLocation: String? = entity.location
      if (_tmpLocation == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpLocation)
      }
      val _tmpStatus: String? = __enumConverter.fromStatusToString(entity.status)
      if (_tmpStatus == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpStatus)
      }
      val _tmpAbout: String? = entity.about
      if (_tmpAbout == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAbout)
      }
      val _tmpAvatarUrl: String? = entity.avatarUrl
      if (_tmpAvatarUrl == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpAvatarUrl)
      }
      // is_online holds 1 or 0, and the readers below count any non-zero value as true.
      val _tmp_1: Int = if (entity.isOnline) 1 else 0
      statement.bindLong(12, _tmp_1.toLong())
    }
  }, object : EntityDeleteOrUpdateAdapter<UserCoreEntity>() {
    // The update half replaces all twelve columns of the row found by user_id, so a null field in
    // the entity overwrites the stored value rather than keeping it.
    protected override fun createQuery(): String =
        "UPDATE `users_core` SET `user_id` = ?,`email` = ?,`type` = ?,`gender` = ?,`first_name` = ?,`last_name` = ?,`birthday` = ?,`location` = ?,`status` = ?,`about` = ?,`avatar_url` = ?,`is_online` = ? WHERE `user_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UserCoreEntity) {
      val _tmpUserId: Long = entity.userId
      statement.bindLong(1, _tmpUserId)
      statement.bindText(2, entity.email)
      val _tmpType: String? = __enumConverter.fromTypeToString(entity.type)
      if (_tmpType == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpType)
      }
      val _tmpGender: String? = __enumConverter.fromGenderToString(entity.gender)
      if (_tmpGender == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpGender)
      }
      val _tmpFirstName: String? = entity.firstName
      if (_tmpFirstName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpFirstName)
      }
      val _tmpLastName: String? = entity.lastName
      if (_tmpLastName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpLastName)
      }
      val _tmp: String? = entity.birthday?.let { __localDateConverter.fromLocalDateToString(it) }
      if (_tmp == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp)
      }
      val _tmpLocation: String? = entity.location
      if (_tmpLocation == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpLocation)
      }
      val _tmpStatus: String? = __enumConverter.fromStatusToString(entity.status)
      if (_tmpStatus == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpStatus)
      }
      val _tmpAbout: String? = entity.about
      if (_tmpAbout == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAbout)
      }
      val _tmpAvatarUrl: String? = entity.avatarUrl
      if (_tmpAvatarUrl == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpAvatarUrl)
      }
      val _tmp_1: Int = if (entity.isOnline) 1 else 0
      statement.bindLong(12, _tmp_1.toLong())
      // Parameter 13 feeds the WHERE clause with the same userId bound at position 1. The update
      // therefore targets the row that caused the insert conflict and leaves user_id unchanged.
      statement.bindLong(13, _tmpUserId)
    }
  })

  init {
    this.__db = __db
  }

  /**
   * Runs on a writable connection inside a transaction. If the insert conflicts on user_id, the
   * fallback update runs in the same transaction, so the row is either newly inserted or fully
   * rewritten.
   */
  public override suspend fun upsertCoreUser(user: UserCoreEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserCoreEntity.upsert(_connection, user)
  }

  /**
   * Each entity is upserted in turn inside one transaction, and an error other than a key conflict
   * rolls back the items already written. When the list holds the same userId twice, the later
   * entity's values end up in the row, because its insert conflicts and the update applies them.
   */
  public override suspend fun upsertCoreUsers(list: List<UserCoreEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserCoreEntity.upsert(_connection, list)
  }

  /**
   * Returns the row whose user_id equals id, or null when no row matches. Only the first result
   * row is read, so any further rows with that id would be ignored.
   */
  public override suspend fun getUserCore(id: Long): UserCoreEntity? {
    val _sql: String = "SELECT * from users_core WHERE user_id = ?"
    // performSuspending(__db, true, false) runs the block on a read-only connection without
    // opening a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters are 1-based, so the single placeholder sits at index 1.
        _stmt.bindLong(_argIndex, id)
        // Indexes are found by column name rather than assumed from the table layout, and a
        // missing column throws here before any row is read.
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
          // Email is read without an isNull check, matching the write side, which never binds NULL
          // for it.
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // If fromStringToType returns null, for whatever stored text or NULL it was given,
          // checkNotNull throws IllegalStateException with the message shown. The whole call then
          // fails instead of returning a partial entity.
          val _tmpType = checkNotNull(__enumConverter.fromStringToType(_tmp)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL." }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpGender = checkNotNull(__enumConverter.fromStringToGender(_tmp_1)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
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
          // Birthday is the one converted column with no checkNotNull, so a NULL column or a null
          // parse just leaves the entity's birthday null.
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_2)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStatus = checkNotNull(__enumConverter.fromStringToStatus(_tmp_3)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL." }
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
          // The flag is read as a long, narrowed to Int and compared with zero, which matches the
          // 1 or 0 the upsert adapter writes.
          _tmpIsOnline = _tmp_4 != 0
          // Arguments are passed by position, so they must follow UserCoreEntity's constructor
          // order: id, email, type, gender, first name, last name, birthday, location, status,
          // about, avatar URL, online flag.
          _result = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the prepared statement even when checkNotNull or a missing
        // column throws partway through the mapping.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the row for id, or null while it is absent, and emits again after every change to
   * users_core. Invalidation is tracked per table, so a write to another user's row also triggers
   * a new query.
   */
  public override fun observeUserCore(id: Long): Flow<UserCoreEntity?> {
    val _sql: String = "SELECT * from users_core WHERE user_id = ?"
    // createFlow(__db, false, ...) reruns the block without a transaction whenever a table in the
    // array is invalidated; here that is only users_core.
    return createFlow(__db, false, arrayOf("users_core")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // As in getUserCore, a null enum conversion throws, but here the exception reaches the
          // collector and ends the flow.
          val _tmpType = checkNotNull(__enumConverter.fromStringToType(_tmp)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL." }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpGender = checkNotNull(__enumConverter.fromStringToGender(_tmp_1)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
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
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_2)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStatus = checkNotNull(__enumConverter.fromStringToStatus(_tmp_3)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL." }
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
          _tmpIsOnline = _tmp_4 != 0
          _result = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
        } else {
          _result = null
        }
        // Each rerun prepares and closes its own statement and builds a fresh entity; nothing is
        // kept between emissions.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list at call time because its length depends on ids. The result maps each found
   * user_id to its entity, and ids with no row are simply absent from the map.
   */
  public override suspend fun getUsersCoreByIds(ids: List<Long>): Map<Long, UserCoreEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from users_core WHERE user_id in (")
    // Every id takes one placeholder, so the list length must stay within SQLite's host-parameter
    // limit or prepare throws.
    val _inputSize: Int = ids.size
    // appendPlaceholders writes one ? per id, separated by commas. For ids [5, 9, 12] the SQL ends
    // in user_id in (?,?,?). An empty list gives in (), which SQLite treats as matching nothing,
    // so the map comes back empty.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows list order, so position n receives the nth id; for [5, 9, 12], positions
        // 1, 2 and 3 get 5, 9 and 12. A duplicated id is bound twice but still matches its row
        // only once.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Probes for the key column without throwing; if user_id were absent from the result, the
        // method would return an empty map instead of failing.
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        if (_columnIndexOfUserId == -1) {
          return@performSuspending emptyMap<Long, UserCoreEntity>()
        }
        // Looked up again with the throwing variant; this index supplies both the map key and the
        // entity's userId.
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
        // mutableMapOf keeps insertion order, so iterating the result follows the order in which
        // SQLite returned the rows.
        val _result: MutableMap<Long, UserCoreEntity> = mutableMapOf<Long, UserCoreEntity>()
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfUserId_1)
          // When two rows carry the same user_id, only the first is mapped and stored; later rows
          // with that key are skipped before their other columns are read.
          if (!_result.containsKey(_key)) {
            var _item_1: UserCoreEntity?
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId_1)
            val _tmpEmail: String
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfType)
            }
            val _tmpType = checkNotNull(__enumConverter.fromStringToType(_tmp)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL." }
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfGender)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfGender)
            }
            val _tmpGender = checkNotNull(__enumConverter.fromStringToGender(_tmp_1)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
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
            _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_2)
            val _tmpLocation: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_columnIndexOfLocation)
            }
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfStatus)
            }
            val _tmpStatus = checkNotNull(__enumConverter.fromStringToStatus(_tmp_3)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL." }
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
            _tmpIsOnline = _tmp_4 != 0
            _item_1 = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
            _result.put(_key, _item_1)
          }
        }
        // The mutable map built above is returned typed as a read-only Map.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits a list in the order SQLite returns rows, not the order of ids, and with no key
   * deduplication. The placeholder count is fixed when the flow is built, while the ids are bound
   * again on every rerun.
   */
  public override fun observeUsersCoreByIds(ids: List<Long>): Flow<List<UserCoreEntity>?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from users_core WHERE user_id in (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Reruns on any users_core invalidation, including writes to rows whose ids are not in the
    // list.
    return createFlow(__db, false, arrayOf("users_core")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each rerun prepares a fresh statement, so every id has to be bound again.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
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
        val _result: MutableList<UserCoreEntity> = mutableListOf()
        // Every matching row becomes one element with no key check, so the list length equals the
        // number of matched rows. No match yields an empty list, never null.
        while (_stmt.step()) {
          val _item_1: UserCoreEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          val _tmpType = checkNotNull(__enumConverter.fromStringToType(_tmp)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL." }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpGender = checkNotNull(__enumConverter.fromStringToGender(_tmp_1)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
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
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_2)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus)
          }
          // A null status, type or gender conversion on any one row stops the whole emission, not
          // just that row.
          val _tmpStatus = checkNotNull(__enumConverter.fromStringToStatus(_tmp_3)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL." }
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
          _tmpIsOnline = _tmp_4 != 0
          _item_1 = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
          _result.add(_item_1)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the whole users_core table into a map keyed by user_id, all in memory at once; an empty
   * table gives an empty map.
   */
  public override suspend fun getAllUsersCore(): Map<Long, UserCoreEntity> {
    val _sql: String = "SELECT * from users_core"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Same key-column probe as getUsersCoreByIds: a result without a user_id column returns an
        // empty map.
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        if (_columnIndexOfUserId == -1) {
          return@performSuspending emptyMap<Long, UserCoreEntity>()
        }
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
        val _result: MutableMap<Long, UserCoreEntity> = mutableMapOf<Long, UserCoreEntity>()
        while (_stmt.step()) {
          val _key: Long
          _key = _stmt.getLong(_columnIndexOfUserId_1)
          // Duplicate keys keep the first row read, the same rule as in the id-filtered map query.
          if (!_result.containsKey(_key)) {
            var _item: UserCoreEntity?
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId_1)
            val _tmpEmail: String
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfType)
            }
            val _tmpType = checkNotNull(__enumConverter.fromStringToType(_tmp)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL." }
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfGender)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfGender)
            }
            val _tmpGender = checkNotNull(__enumConverter.fromStringToGender(_tmp_1)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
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
            _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_2)
            val _tmpLocation: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmpLocation = null
            } else {
              _tmpLocation = _stmt.getText(_columnIndexOfLocation)
            }
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfStatus)
            }
            val _tmpStatus = checkNotNull(__enumConverter.fromStringToStatus(_tmp_3)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL." }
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
            _tmpIsOnline = _tmp_4 != 0
            _item = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
            _result.put(_key, _item)
          }
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every row as a list and emits again after each invalidation of users_core; an empty
   * table emits an empty list. The declared type allows null, but the block always returns a list.
   */
  public override fun observeAllUsersCore(): Flow<List<UserCoreEntity>?> {
    val _sql: String = "SELECT * from users_core"
    // No bound parameters here, so each rerun only prepares, steps and closes the statement.
    return createFlow(__db, false, arrayOf("users_core")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        val _result: MutableList<UserCoreEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserCoreEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfType)
          }
          // Enum columns are checked row by row, and one row whose conversion yields null makes
          // the whole emission throw.
          val _tmpType = checkNotNull(__enumConverter.fromStringToType(_tmp)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL." }
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpGender = checkNotNull(__enumConverter.fromStringToGender(_tmp_1)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL." }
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
          _tmpBirthday = __localDateConverter.fromStringToLocalDate(_tmp_2)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpStatus = checkNotNull(__enumConverter.fromStringToStatus(_tmp_3)) { "Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL." }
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
          _tmpIsOnline = _tmp_4 != 0
          _item = UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns which of the given ids already have a row, without reading any other column. For ids
   * [1, 2, 3] with only 1 and 3 stored, the result holds 1 and 3 in SQLite's row order. The block
   * always returns a list, empty when nothing matches, never null.
   */
  public override suspend fun getExistingUsersByIds(ids: List<Long>): List<Long>? {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT user_id from users_core WHERE user_id in (")
    val _inputSize: Int = ids.size
    // Builds its placeholders like the other IN queries, so an empty ids list comes back as an
    // empty list.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        // Duplicate ids in the input do not repeat here, because each stored row is matched at
        // most once.
        val _result: MutableList<Long> = mutableListOf<Long>()
        while (_stmt.step()) {
          val _item_1: Long
          // The query selects only user_id, so it is always column 0 and no name lookup is needed.
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter has to be registered with the database, because both converters used here are
     * constructed as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
