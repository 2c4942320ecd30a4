/*
 * Implements the trainer DAO on top of a RoomDatabase. Both writes share one upsert adapter: it
 * tries an INSERT into users_trainer_data and falls back to an UPDATE keyed by user_id. Each read
 * steps its users_core statement twice. The first pass collects user ids into two
 * LongSparseArrays, then readTrainerData and readUserExtendedDetails fill those maps with one IN
 * query per table. The second pass builds a UserTrainerJoin per row from the core columns plus the
 * matching map entries. Most converters are created here, but UserExtendedDetailsEntityConverter
 * is taken lazily from the database's registered converters.
 */
package fitness.online.app.database.data.user.trainer.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.core.converter.LocalDateConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.core.converter.UserExtendedDetailsEntityConverter
import fitness.online.app.database.data.user.core.entities.UserActiveVacationEntityJson
import fitness.online.app.database.data.user.core.entities.UserBodyParametersEntityJson
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.core.entities.UserLocationEntityJson
import fitness.online.app.database.data.user.core.entities.UserMediaEntityJson
import fitness.online.app.database.data.user.trainer.entities.TrainerSpecializationEntityList
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity
import fitness.online.app.database.data.user.trainer.joins.UserTrainerJoin
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import kotlin.uuid.Uuid

/**
 * Constructed with an open RoomDatabase. Each public method gets its connection through
 * performSuspending or createFlow, so callers never handle connections or transactions themselves.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserTrainersDao_Impl(
  __db: RoomDatabase,
) : UserTrainersDao {
  /**
   * Supplies connections, transactions, table invalidation for the observed flow, and the
   * registered UserExtendedDetailsEntityConverter.
   */
  private val __db: RoomDatabase

  /**
   * The lookup is lazy, so it happens at first use rather than at construction. That first access
   * throws if the database has no such converter registered, which getRequiredConverters declares
   * as required.
   */
  private val __userExtendedDetailsConverter: Lazy<UserExtendedDetailsEntityConverter>

  /**
   * Converters with no dependencies are instantiated directly instead of being looked up on the
   * database.
   */
  private val __kotlinUuidConverter: KotlinUuidConverter

  internal val __userEnumsConverter: UserEnumsConverter

  internal val __localDateConverter: LocalDateConverter

  /**
   * One adapter serves both upsertTrainer and upsertTrainers. Its insert and update halves bind
   * the same eight columns in the same order, so a column change must be made in both.
   */
  private val __upsertAdapterOfUserV2TrainerDataEntity:
      EntityUpsertAdapter<UserV2TrainerDataEntity>

  init {
    this.__db = __db
    this.__userExtendedDetailsConverter = lazy {
      checkNotNull(__db.getTypeConverter(UserExtendedDetailsEntityConverter::class))
    }
    this.__kotlinUuidConverter = KotlinUuidConverter()
    this.__userEnumsConverter = UserEnumsConverter()
    this.__localDateConverter = LocalDateConverter()
    // Insert half: binds the entity's eight fields to placeholders 1 through 8. Each nullable text
    // field is written as SQL NULL when it is null.
    this.__upsertAdapterOfUserV2TrainerDataEntity = EntityUpsertAdapter<UserV2TrainerDataEntity>(object : EntityInsertAdapter<UserV2TrainerDataEntity>() {
      protected override fun bind(statement: SQLiteStatement, entity: UserV2TrainerDataEntity) {
        statement.bindLong(1, entity.userId)
        val _tmpTrainerSince: String? = entity.trainerSince
        if (_tmpTrainerSince == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTrainerSince)
        }
        val _tmpTrainerAchievements: String? = entity.trainerAchievements
        if (_tmpTrainerAchievements == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTrainerAchievements)
        }
        val _tmpTrainerExperience: String? = entity.trainerExperience
        if (_tmpTrainerExperience == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTrainerExperience)
        }
        val _tmpTrainerEducation: String? = entity.trainerEducation
        if (_tmpTrainerEducation == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTrainerEducation)
        }
        val _tmpTrainerCertificates: String? = entity.trainerCertificates
        if (_tmpTrainerCertificates == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTrainerCertificates)
        }
        val _tmpTrainerAdditionalInfo: String? = entity.trainerAdditionalInfo
        if (_tmpTrainerAdditionalInfo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTrainerAdditionalInfo)
        }
        // trainerSpecialization is stored as JSON text produced by the database-supplied
        // converter, and a null result from it is written as NULL.
        val _tmp: String? =
            userExtendedDetailsConverter().toJsonTrainerSpecializations(entity.trainerSpecialization)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
      }

      // The column order here must match bind indexes 1 to 8 above, or values would land in the
      // wrong columns.
      protected override fun createQuery(): String =
          "INSERT INTO `users_trainer_data` (`user_id`,`trainer_since`,`trainer_achievements`,`trainer_experience`,`trainer_education`,`trainer_certificates`,`trainer_additional_info`,`trainer_specialization`) VALUES (?,?,?,?,?,?,?,?)"
    }, object : EntityDeleteOrUpdateAdapter<UserV2TrainerDataEntity>() {
      // Update half, used when the insert conflicts on an existing user_id. It binds the same
      // eight values, then user_id once more for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: UserV2TrainerDataEntity) {
        val _tmpUserId: Long = entity.userId
        statement.bindLong(1, _tmpUserId)
        val _tmpTrainerSince: String? = entity.trainerSince
        if (_tmpTrainerSince == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTrainerSince)
        }
        val _tmpTrainerAchievements: String? = entity.trainerAchievements
        if (_tmpTrainerAchievements == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpTrainerAchievements)
        }
        val _tmpTrainerExperience: String? = entity.trainerExperience
        if (_tmpTrainerExperience == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTrainerExperience)
        }
        val _tmpTrainerEducation: String? = entity.trainerEducation
        if (_tmpTrainerEducation == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTrainerEducation)
        }
        val _tmpTrainerCertificates: String? = entity.trainerCertificates
        if (_tmpTrainerCertificates == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTrainerCertificates)
        }
        val _tmpTrainerAdditionalInfo: String? = entity.trainerAdditionalInfo
        if (_tmpTrainerAdditionalInfo == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTrainerAdditionalInfo)
        }
        val _tmp: String? =
            userExtendedDetailsConverter().toJsonTrainerSpecializations(entity.trainerSpecialization)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        // Index 9 is the WHERE user_id placeholder. It reuses the id read at the top, so the
        // matching row is rewritten in place with its key unchanged.
        statement.bindLong(9, _tmpUserId)
      }

      protected override fun createQuery(): String =
          "UPDATE `users_trainer_data` SET `user_id` = ?,`trainer_since` = ?,`trainer_achievements` = ?,`trainer_experience` = ?,`trainer_education` = ?,`trainer_certificates` = ?,`trainer_additional_info` = ?,`trainer_specialization` = ? WHERE `user_id` = ?"
    })
  }

  /**
   * Forces the lazy lookup. It is called only while binding or reading rows, so the converter is
   * resolved no earlier than the first trainer write or read.
   */
  private fun userExtendedDetailsConverter(): UserExtendedDetailsEntityConverter =
      __userExtendedDetailsConverter.value

  /**
   * Runs in a write transaction. All entities are upserted inside it, so an exception from any one
   * of them rolls back the whole list.
   */
  public override suspend fun upsertTrainers(entities: List<UserV2TrainerDataEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserV2TrainerDataEntity.upsert(_connection, entities)
  }

  /**
   * Same write transaction and insert-or-update path, for a single entity.
   */
  public override suspend fun upsertTrainer(entity: UserV2TrainerDataEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserV2TrainerDataEntity.upsert(_connection, entity)
  }

  /**
   * The number of placeholders depends on userIds.size, so the SQL string is built on every call
   * instead of being a constant.
   */
  public override suspend fun getTrainersByIds(userIds: List<Long>): List<UserTrainerJoin> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * from users_core WHERE user_id in (")
    val _inputSize: Int = userIds.size
    // Appends comma-separated question marks, one per id; for example, 3 ids give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs in a read-only transaction, so the core rows and both relation lookups see one
    // consistent state of the database.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      // Ids are bound in list order starting at index 1, and a repeated id simply binds the same
      // value twice.
      for (_item: Long in userIds) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      try {
        // Position of user_id within the SELECT * result. That value is the key used in both
        // relation maps.
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        val _collectionTrainerData: LongSparseArray<UserV2TrainerDataEntity?> =
            LongSparseArray<UserV2TrainerDataEntity?>()
        val _collectionUserExtendedDetails: LongSparseArray<UserExtendedDetailsEntity?> =
            LongSparseArray<UserExtendedDetailsEntity?>()
        // First pass: records each returned user id with a null placeholder. Duplicate ids
        // collapse to one key, so each side table is queried once per distinct user.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfUserId)
          _collectionTrainerData.put(_key, null)
          _collectionUserExtendedDetails.put(_key, null)
        }
        // Rewinds the statement so the second pass can read the same rows again after the relation
        // queries.
        _stmt.reset()
        // Each reader replaces placeholders with loaded rows, and ids without a row in that table
        // keep null. For example, {5: null, 9: null} becomes {5: trainerData, 9: null} when only
        // user 5 has trainer data.
        readTrainerData(_connection, _collectionTrainerData)
        readUserExtendedDetails(_connection, _collectionUserExtendedDetails)
        val _result: MutableList<UserTrainerJoin> = mutableListOf()
        _stmt.reset()
        // Second pass: builds one UserTrainerJoin per core row, in the order SQLite returns the
        // rows. A relation is null where its side table had no row for that user.
        while (_stmt.step()) {
          val _item_1: UserTrainerJoin
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserId)
          val _tmpRelation: UserV2TrainerDataEntity? = _collectionTrainerData.get(_tmpKey)
          val _tmpRelation_1: UserExtendedDetailsEntity? =
              _collectionUserExtendedDetails.get(_tmpKey)
          // The constructor takes the core entity first, then the extended details, then the
          // trainer data.
          _item_1 = UserTrainerJoin(__readUserCoreEntity(_stmt), _tmpRelation_1, _tmpRelation)
          _result.add(_item_1)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a converter or error() throws
        // partway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same two-pass scheme as getTrainersByIds, but LIMIT 1 caps the query at one
   * users_core row.
   */
  public override suspend fun getTrainerById(userId: Long): UserTrainerJoin? {
    val _sql: String =
        "SELECT * FROM users_core WHERE user_id=? ORDER BY users_core.user_id ASC LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      try {
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        val _collectionTrainerData: LongSparseArray<UserV2TrainerDataEntity?> =
            LongSparseArray<UserV2TrainerDataEntity?>()
        val _collectionUserExtendedDetails: LongSparseArray<UserExtendedDetailsEntity?> =
            LongSparseArray<UserExtendedDetailsEntity?>()
        // With LIMIT 1 this loop runs at most once, yet it still seeds the maps that the relation
        // readers fill.
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfUserId)
          _collectionTrainerData.put(_key, null)
          _collectionUserExtendedDetails.put(_key, null)
        }
        _stmt.reset()
        readTrainerData(_connection, _collectionTrainerData)
        readUserExtendedDetails(_connection, _collectionUserExtendedDetails)
        val _result: UserTrainerJoin?
        if (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserId)
          val _tmpRelation: UserV2TrainerDataEntity? = _collectionTrainerData.get(_tmpKey)
          val _tmpRelation_1: UserExtendedDetailsEntity? =
              _collectionUserExtendedDetails.get(_tmpKey)
          _result = UserTrainerJoin(__readUserCoreEntity(_stmt), _tmpRelation_1, _tmpRelation)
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
   * Nothing runs until the Flow is collected. The block then runs once, and again after each
   * change to a watched table.
   */
  public override fun observeTrainerById(userId: Long): Flow<UserTrainerJoin?> {
    // The DAO's query on users_core, as getTrainerById runs it. The relation lookups need only user_id
    // among its columns.
    val _sql: String =
        "SELECT * FROM users_core WHERE user_id=? ORDER BY users_core.user_id ASC LIMIT 1"
    // Any write to users_common_details, users_trainer_data or users_core re-runs the whole block
    // and emits a fresh value. Changes to the side tables therefore refresh the result too, not
    // only changes to users_core.
    return createFlow(__db, true, arrayOf("users_common_details", "users_trainer_data",
        "users_core")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, userId)
      try {
        val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
        val _collectionTrainerData: LongSparseArray<UserV2TrainerDataEntity?> =
            LongSparseArray<UserV2TrainerDataEntity?>()
        val _collectionUserExtendedDetails: LongSparseArray<UserExtendedDetailsEntity?> =
            LongSparseArray<UserExtendedDetailsEntity?>()
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfUserId)
          _collectionTrainerData.put(_key, null)
          _collectionUserExtendedDetails.put(_key, null)
        }
        _stmt.reset()
        readTrainerData(_connection, _collectionTrainerData)
        readUserExtendedDetails(_connection, _collectionUserExtendedDetails)
        val _result: UserTrainerJoin?
        if (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserId)
          val _tmpRelation: UserV2TrainerDataEntity? = _collectionTrainerData.get(_tmpKey)
          val _tmpRelation_1: UserExtendedDetailsEntity? =
              _collectionUserExtendedDetails.get(_tmpKey)
          _result = UserTrainerJoin(__readUserCoreEntity(_stmt), _tmpRelation_1, _tmpRelation)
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
   * Reads the embedded users_core columns of the current row. type, gender and status are NOT
   * NULL columns, so a null from the converter fails the read.
   */
  private fun __readUserCoreEntity(_stmt: SQLiteStatement): UserCoreEntity {
    // Columns are looked up by name, so this reader does not depend on the column order of SELECT
    // *. A column missing from the result throws.
    val _tmpUserId: Long = _stmt.getLong(getColumnIndexOrThrow(_stmt, "user_id"))
    // email is read with no null check, which matches its non-null String type in UserCoreEntity.
    val _tmpEmail: String = _stmt.getText(getColumnIndexOrThrow(_stmt, "email"))
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _tmpType: UserType = __userEnumsConverter.fromStringToType(
        if (_stmt.isNull(_columnIndexOfType)) null else _stmt.getText(_columnIndexOfType))
        ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
    val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
    val _tmpGender: UserGender = __userEnumsConverter.fromStringToGender(
        if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getText(_columnIndexOfGender))
        ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
    val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
    // first_name, last_name, location, about and avatar_url are nullable text columns, and SQL
    // NULL maps to Kotlin null.
    val _tmpFirstName: String? =
        if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
    val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
    val _tmpLastName: String? =
        if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
    val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
    val _tmpBirthday: LocalDate? = __localDateConverter.fromStringToLocalDate(
        if (_stmt.isNull(_columnIndexOfBirthday)) null else _stmt.getText(_columnIndexOfBirthday))
    val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
    val _tmpLocation: String? =
        if (_stmt.isNull(_columnIndexOfLocation)) null else _stmt.getText(_columnIndexOfLocation)
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
    val _tmpStatus: UserStatus = __userEnumsConverter.fromStringToStatus(
        if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus))
        ?: error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
    val _columnIndexOfAbout: Int = getColumnIndexOrThrow(_stmt, "about")
    val _tmpAbout: String? =
        if (_stmt.isNull(_columnIndexOfAbout)) null else _stmt.getText(_columnIndexOfAbout)
    val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatar_url")
    val _tmpAvatarUrl: String? =
        if (_stmt.isNull(_columnIndexOfAvatarUrl)) null else _stmt.getText(_columnIndexOfAvatarUrl)
    // is_online is stored as an integer, and any non-zero value reads as true; for example, 1
    // gives true and 0 gives false.
    val _tmpIsOnline: Boolean = _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_online")).toInt() != 0
    return UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
  }

  /**
   * Fills map in place. For each key that has a users_trainer_data row, the value becomes the
   * loaded entity; keys without a row keep their existing value.
   */
  internal fun readTrainerData(_connection: SQLiteConnection,
      map: LongSparseArray<UserV2TrainerDataEntity?>) {
    // An empty map issues no query at all, so no IN list is ever built without placeholders.
    if (map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
    if (map.size() > 999) {
      // Splits the keys into chunks of at most 999 and copies each chunk's results back into map.
      // For example, 2500 keys take three recursive calls.
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        readTrainerData(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The explicit column list fixes the positions 0 to 7 that are hard-coded below.
    _stringBuilder.append("SELECT `user_id`,`trainer_since`,`trainer_achievements`,`trainer_experience`,`trainer_education`,`trainer_certificates`,`trainer_additional_info`,`trainer_specialization` FROM `users_trainer_data` WHERE `user_id` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = map.size()
    for (_index in 0 until _limit) {
      // Keys are bound in the map's key order, which LongSparseArray keeps sorted ascending.
      val _item: Long = map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no user_id column, nothing is filled and every key keeps its
      // placeholder.
      val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
      if (_columnIndexOfUserId == -1) {
        return
      }
      // These fixed indexes follow the SELECT list order, so any change to that list must update
      // them together.
      val _columnIndexOfUserId_1: Int = 0
      val _columnIndexOfTrainerSince: Int = 1
      val _columnIndexOfTrainerAchievements: Int = 2
      val _columnIndexOfTrainerExperience: Int = 3
      val _columnIndexOfTrainerEducation: Int = 4
      val _columnIndexOfTrainerCertificates: Int = 5
      val _columnIndexOfTrainerAdditionalInfo: Int = 6
      val _columnIndexOfTrainerSpecialization: Int = 7
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfUserId)
        // Only keys that were requested are written, so a row with any other user_id is skipped.
        if (map.containsKey(_key)) {
          val _item_1: UserV2TrainerDataEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId_1)
          val _tmpTrainerSince: String?
          if (_stmt.isNull(_columnIndexOfTrainerSince)) {
            _tmpTrainerSince = null
          } else {
            _tmpTrainerSince = _stmt.getText(_columnIndexOfTrainerSince)
          }
          val _tmpTrainerAchievements: String?
          if (_stmt.isNull(_columnIndexOfTrainerAchievements)) {
            _tmpTrainerAchievements = null
          } else {
            _tmpTrainerAchievements = _stmt.getText(_columnIndexOfTrainerAchievements)
          }
          val _tmpTrainerExperience: String?
          if (_stmt.isNull(_columnIndexOfTrainerExperience)) {
            _tmpTrainerExperience = null
          } else {
            _tmpTrainerExperience = _stmt.getText(_columnIndexOfTrainerExperience)
          }
          val _tmpTrainerEducation: String?
          if (_stmt.isNull(_columnIndexOfTrainerEducation)) {
            _tmpTrainerEducation = null
          } else {
            _tmpTrainerEducation = _stmt.getText(_columnIndexOfTrainerEducation)
          }
          val _tmpTrainerCertificates: String?
          if (_stmt.isNull(_columnIndexOfTrainerCertificates)) {
            _tmpTrainerCertificates = null
          } else {
            _tmpTrainerCertificates = _stmt.getText(_columnIndexOfTrainerCertificates)
          }
          val _tmpTrainerAdditionalInfo: String?
          if (_stmt.isNull(_columnIndexOfTrainerAdditionalInfo)) {
            _tmpTrainerAdditionalInfo = null
          } else {
            _tmpTrainerAdditionalInfo = _stmt.getText(_columnIndexOfTrainerAdditionalInfo)
          }
          val _tmpTrainerSpecialization: TrainerSpecializationEntityList
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfTrainerSpecialization)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfTrainerSpecialization)
          }
          // The converter receives the column text even when it is NULL, and its result is stored
          // as a non-null list.
          _tmpTrainerSpecialization =
              userExtendedDetailsConverter().fromJsonTrainerSpecializations(_tmp)
          _item_1 = UserV2TrainerDataEntity(_tmpUserId, _tmpTrainerSince, _tmpTrainerAchievements,
              _tmpTrainerExperience, _tmpTrainerEducation, _tmpTrainerCertificates,
              _tmpTrainerAdditionalInfo, _tmpTrainerSpecialization)
          // Replaces the null placeholder for this user id with the loaded trainer data.
          map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Does the same in-place, chunked fill as readTrainerData, but for users_common_details rows,
   * with fixed column positions 0 to 8.
   */
  internal fun readUserExtendedDetails(_connection: SQLiteConnection,
      map: LongSparseArray<UserExtendedDetailsEntity?>) {
    if (map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        readUserExtendedDetails(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `user_id`,`user_uuid`,`is_guest_profile`,`body_parameters`,`force_update_body_params`,`location`,`media_json`,`mobile_widgets`,`active_vacation` FROM `users_common_details` WHERE `user_id` IN (")
    val _inputSize: Int = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = map.size()
    for (_index in 0 until _limit) {
      val _item: Long = map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfUserId: Int = getColumnIndex(_stmt, "user_id")
      if (_columnIndexOfUserId == -1) {
        return
      }
      val _columnIndexOfUserId_1: Int = 0
      val _columnIndexOfUserUuid: Int = 1
      val _columnIndexOfIsGuestProfile: Int = 2
      val _columnIndexOfBodyParametersJson: Int = 3
      val _columnIndexOfForceUpdateBodyParams: Int = 4
      val _columnIndexOfLocationJson: Int = 5
      val _columnIndexOfMediaJson: Int = 6
      val _columnIndexOfMobileWidgets: Int = 7
      val _columnIndexOfActiveVacationJson: Int = 8
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfUserId)
        if (map.containsKey(_key)) {
          val _item_1: UserExtendedDetailsEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId_1)
          val _tmpUserUuid: Uuid?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUserUuid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUserUuid)
          }
          // user_uuid may be NULL. In that case the converter receives null, and the entity holds
          // a nullable Uuid.
          _tmpUserUuid = __kotlinUuidConverter.fromStringToUuid(_tmp)
          val _tmpIsGuestProfile: Boolean
          val _tmp_1: Int
          // Booleans are stored as integers, and any non-zero value means true.
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGuestProfile).toInt()
          _tmpIsGuestProfile = _tmp_1 != 0
          val _tmpBodyParametersEntity: UserBodyParametersEntityJson
          val _tmp_2: String
          // body_parameters, location and media_json are read as text with no null check, then
          // decoded by the shared converter into non-null entities.
          _tmp_2 = _stmt.getText(_columnIndexOfBodyParametersJson)
          _tmpBodyParametersEntity =
              userExtendedDetailsConverter().fromJsonBodyParameters(_tmp_2)
          val _tmpForceUpdateBodyParams: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfForceUpdateBodyParams).toInt()
          _tmpForceUpdateBodyParams = _tmp_3 != 0
          val _tmpLocation: UserLocationEntityJson
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfLocationJson)
          _tmpLocation = userExtendedDetailsConverter().fromJsonLocation(_tmp_4)
          val _tmpMediaEntity: UserMediaEntityJson
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfMediaJson)
          _tmpMediaEntity = userExtendedDetailsConverter().fromJsonMedia(_tmp_5)
          val _tmpMobileWidgets: String?
          if (_stmt.isNull(_columnIndexOfMobileWidgets)) {
            _tmpMobileWidgets = null
          } else {
            _tmpMobileWidgets = _stmt.getText(_columnIndexOfMobileWidgets)
          }
          val _tmpActiveVacationEntity: UserActiveVacationEntityJson?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfActiveVacationJson)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfActiveVacationJson)
          }
          _tmpActiveVacationEntity =
              userExtendedDetailsConverter().fromJsonActiveVacation(_tmp_6)
          _item_1 = UserExtendedDetailsEntity(_tmpUserId, _tmpUserUuid, _tmpIsGuestProfile,
              _tmpBodyParametersEntity, _tmpForceUpdateBodyParams, _tmpLocation, _tmpMediaEntity,
              _tmpMobileWidgets, _tmpActiveVacationEntity)
          // Replaces the null placeholder for this user id, so the caller's lookup by the same key
          // now finds these details.
          map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Lists the converters the database must be given: only UserExtendedDetailsEntityConverter,
     * which the lazy field later fetches and checks for non-null.
     */
    public fun getRequiredConverters(): List<KClass<*>> =
        listOf(UserExtendedDetailsEntityConverter::class)
  }
}
