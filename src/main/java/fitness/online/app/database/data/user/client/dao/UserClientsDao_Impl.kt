/*
 * Implements UserClientsDao with SQL run directly on SQLiteStatement objects. Writes bind the ten
 * fields of a UserClientDataEntity to positional parameters, through either a plain insert adapter
 * or an upsert adapter that pairs an insert with an update keyed on user_id. Each read runs one
 * users_core query twice on the same statement: the first pass gathers user ids into three
 * LongSparseArray maps, the fill methods load the matching users_client_data,
 * users_subscription_details and users_common_details rows into those maps, and the second pass
 * builds one UserClientJoin per row. Every read and write runs inside a transaction, and the
 * observing read re-runs whenever any of the four tables changes.
 */
package fitness.online.app.database.data.user.client.dao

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
import fitness.online.app.core.domain.model.AppSubscriptionSource
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.core.converter.AssetListConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.core.converter.LocalDateConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.core.converter.UserExtendedDetailsEntityConverter
import fitness.online.app.database.data.user.AssetEntityJson
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.client.joins.UserClientJoin
import fitness.online.app.database.data.user.core.entities.UserActiveVacationEntityJson
import fitness.online.app.database.data.user.core.entities.UserBodyParametersEntityJson
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.core.entities.UserLocationEntityJson
import fitness.online.app.database.data.user.core.entities.UserMediaEntityJson
import java.time.LocalDate
import kotlin.reflect.KClass
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase that every call runs against; the converters the database must supply are
 * listed by getRequiredConverters, and the others are constructed here.
 */
public class UserClientsDao_Impl(
  __db: RoomDatabase,
) : UserClientsDao {
  /**
   * Supplies connections to performSuspending and createFlow and holds the converter instances
   * that the lazy fields below resolve.
   */
  private val __db: RoomDatabase

  /**
   * Resolved from the database on first access rather than constructed here; it turns the
   * achievement photo list into text when writing and back into a list when reading.
   */
  private val __assetListConverter:
      Lazy<AssetListConverter> = lazy {
    __db.getTypeConverter(AssetListConverter::class)
  }

  /**
   * Constructed directly; only fillExtendedDetails uses it, to parse the user_uuid column.
   */
  private val __kotlinUuidConverter: KotlinUuidConverter = KotlinUuidConverter()

  /**
   * Resolved lazily from the database like the asset converter; it parses the JSON text columns of
   * users_common_details into body parameter, location, media and active vacation objects.
   */
  private val __userExtendedDetailsEntityConverter:
      Lazy<UserExtendedDetailsEntityConverter> = lazy {
    __db.getTypeConverter(UserExtendedDetailsEntityConverter::class)
  }

  /**
   * Maps text columns to UserType, UserGender, UserStatus and AppSubscriptionSource; a null result
   * for any of the three users_core enums stops the read with an error.
   */
  internal val __userEnumsConverter: UserEnumsConverter = UserEnumsConverter()

  /**
   * Parses the users_core birthday text into a LocalDate; unlike the enum results, a null result
   * is accepted.
   */
  internal val __localDateConverter: LocalDateConverter = LocalDateConverter()

  /**
   * Used only by insertClient. Its statement is INSERT OR ABORT, so an existing row with the same
   * key makes the call throw instead of replacing that row.
   */
  internal val __insertAdapterOfUserClientDataEntity: EntityInsertAdapter<UserClientDataEntity>

  /**
   * Used by both upsert methods: it runs the insert first and falls back to the update only when
   * the insert fails on a unique-key conflict; other errors are rethrown.
   */
  internal val __upsertAdapterOfUserClientDataEntity:
      EntityUpsertAdapter<UserClientDataEntity>

  /**
   * Each bind routine must stay in step with its SQL, because the placeholder number, not the
   * field name, decides which column receives a value.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUserClientDataEntity = object : EntityInsertAdapter<UserClientDataEntity>()
        {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `users_client_data` (`user_id`,`active_course_id`,`client_achievement`,`client_fitness_club`,`client_training_since`,`client_occupation`,`client_measurements_visible`,`client_workout_review_enabled`,`client_personal_messages_enabled`,`client_achievement_photos`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Each nullable field is checked and bound with bindNull when absent, because bindLong and
      // bindText take only non-null values.
      protected override fun bind(statement: SQLiteStatement, entity: UserClientDataEntity) {
        statement.bindLong(1, entity.userId)
        val _tmpActiveCourseId: Long? = entity.activeCourseId
        if (_tmpActiveCourseId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpActiveCourseId)
        }
        val _tmpClientAchievement: String? = entity.clientAchievement
        if (_tmpClientAchievement == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpClientAchievement)
        }
        val _tmpClientFitnessClub: String? = entity.clientFitnessClub
        if (_tmpClientFitnessClub == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpClientFitnessClub)
        }
        val _tmpClientTrainingSince: String? = entity.clientTrainingSince
        if (_tmpClientTrainingSince == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpClientTrainingSince)
        }
        val _tmpClientOccupation: String? = entity.clientOccupation
        if (_tmpClientOccupation == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpClientOccupation)
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, matching the != 0 test
        // that fillClientEntities applies when reading them back.
        val _tmp: Int = if (entity.clientMeasurementsVisible) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.clientWorkoutReviewEnabled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        // This flag is nullable, so it keeps three states: null becomes SQL NULL, true becomes 1
        // and false becomes 0, and the read side restores all three.
        val _tmpPersonalMessagesEnabled: Boolean? = entity.isPersonalMessagesEnabled
        val _tmp_2: Int?
        _tmp_2 = if (_tmpPersonalMessagesEnabled == null) {
          null
        } else {
          if (_tmpPersonalMessagesEnabled) {
            1
          } else {
            0
          }
        }
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_2.toLong())
        }
        // The shared converter turns the photo list into text. A null result is written as NULL,
        // and on read that NULL is passed back to formStringToAssetList; if that call then yields
        // no list, the read fails.
        val _tmpClientAchievementPhotos: String? =
            __assetListConverter.value.fromAssetListToString(entity.clientAchievementPhotos)
        if (_tmpClientAchievementPhotos == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpClientAchievementPhotos)
        }
      }
    }
    // The upsert pairs an insert statement with an update statement, and both bind the same ten
    // values in the same order.
    this.__upsertAdapterOfUserClientDataEntity =
        EntityUpsertAdapter<UserClientDataEntity>(object : EntityInsertAdapter<UserClientDataEntity>() {
      // A plain INSERT with no conflict clause, so a duplicate key raises the error that makes the
      // upsert switch to the UPDATE below.
      protected override fun createQuery(): String = "INSERT INTO `users_client_data` (`user_id`,`active_course_id`,`client_achievement`,`client_fitness_club`,`client_training_since`,`client_occupation`,`client_measurements_visible`,`client_workout_review_enabled`,`client_personal_messages_enabled`,`client_achievement_photos`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserClientDataEntity) {
        statement.bindLong(1, entity.userId)
        val _tmpActiveCourseId: Long? = entity.activeCourseId
        if (_tmpActiveCourseId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpActiveCourseId)
        }
        val _tmpClientAchievement: String? = entity.clientAchievement
        if (_tmpClientAchievement == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpClientAchievement)
        }
        val _tmpClientFitnessClub: String? = entity.clientFitnessClub
        if (_tmpClientFitnessClub == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpClientFitnessClub)
        }
        val _tmpClientTrainingSince: String? = entity.clientTrainingSince
        if (_tmpClientTrainingSince == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpClientTrainingSince)
        }
        val _tmpClientOccupation: String? = entity.clientOccupation
        if (_tmpClientOccupation == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpClientOccupation)
        }
        val _tmp: Int = if (entity.clientMeasurementsVisible) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.clientWorkoutReviewEnabled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmpPersonalMessagesEnabled: Boolean? = entity.isPersonalMessagesEnabled
        val _tmp_2: Int?
        _tmp_2 = if (_tmpPersonalMessagesEnabled == null) {
          null
        } else {
          if (_tmpPersonalMessagesEnabled) {
            1
          } else {
            0
          }
        }
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_2.toLong())
        }
        val _tmpClientAchievementPhotos: String? =
            __assetListConverter.value.fromAssetListToString(entity.clientAchievementPhotos)
        if (_tmpClientAchievementPhotos == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpClientAchievementPhotos)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<UserClientDataEntity>() {
      // Sets all ten columns, user_id included, and finds the target row by user_id through an
      // eleventh placeholder.
      protected override fun createQuery(): String = "UPDATE `users_client_data` SET `user_id` = ?,`active_course_id` = ?,`client_achievement` = ?,`client_fitness_club` = ?,`client_training_since` = ?,`client_occupation` = ?,`client_measurements_visible` = ?,`client_workout_review_enabled` = ?,`client_personal_messages_enabled` = ?,`client_achievement_photos` = ? WHERE `user_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UserClientDataEntity) {
        // Kept in a local because it is bound twice: once as the new value at position 1 and once
        // as the WHERE key at position 11.
        val _tmpUserId: Long = entity.userId
        statement.bindLong(1, _tmpUserId)
        val _tmpActiveCourseId: Long? = entity.activeCourseId
        if (_tmpActiveCourseId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpActiveCourseId)
        }
        val _tmpClientAchievement: String? = entity.clientAchievement
        if (_tmpClientAchievement == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpClientAchievement)
        }
        val _tmpClientFitnessClub: String? = entity.clientFitnessClub
        if (_tmpClientFitnessClub == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpClientFitnessClub)
        }
        val _tmpClientTrainingSince: String? = entity.clientTrainingSince
        if (_tmpClientTrainingSince == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpClientTrainingSince)
        }
        val _tmpClientOccupation: String? = entity.clientOccupation
        if (_tmpClientOccupation == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpClientOccupation)
        }
        val _tmp: Int = if (entity.clientMeasurementsVisible) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.clientWorkoutReviewEnabled) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmpPersonalMessagesEnabled: Boolean? = entity.isPersonalMessagesEnabled
        val _tmp_2: Int?
        _tmp_2 = if (_tmpPersonalMessagesEnabled == null) {
          null
        } else {
          if (_tmpPersonalMessagesEnabled) {
            1
          } else {
            0
          }
        }
        if (_tmp_2 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_2.toLong())
        }
        val _tmpClientAchievementPhotos: String? =
            __assetListConverter.value.fromAssetListToString(entity.clientAchievementPhotos)
        if (_tmpClientAchievementPhotos == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpClientAchievementPhotos)
        }
        // Binds the WHERE key. With the same id at positions 1 and 11, the update never moves a
        // row to a different key; for user 42 the statement becomes SET user_id = 42, ... WHERE
        // user_id = 42.
        statement.bindLong(11, _tmpUserId)
      }
    })
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true), so the insert and any fallback
   * update commit together.
   */
  public override suspend fun upsertClient(entity: UserClientDataEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __upsertAdapterOfUserClientDataEntity.upsert(_connection, entity)
  }

  /**
   * Works like upsertClient, but the whole list shares one transaction, so an exception on any
   * entity rolls back the entities written before it.
   */
  public override suspend fun upsertClients(entity: List<UserClientDataEntity>): Unit = performSuspending(__db, false, true)
      { _connection ->
    __upsertAdapterOfUserClientDataEntity.upsert(_connection, entity)
  }

  /**
   * Returns null only when users_core has no row for userId. Each relation in the join is null
   * when its own table has no row with that key.
   */
  public override suspend fun getClientById(userId: Long): UserClientJoin? {
    val _sql: String = "SELECT * FROM users_core WHERE user_id = ?"
    // Read-only but inside a transaction, so the parent query and the three relation lookups all
    // see the same database state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // Looked up once so that both passes over the statement read the key from the same column.
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        // Each map is keyed by user_id and starts with null values; a fill method replaces a null
        // only when a matching row exists.
        val _collectionClientData: LongSparseArray<UserClientDataEntity?> = LongSparseArray<UserClientDataEntity?>()
        val _collectionSubscription: LongSparseArray<UserSubscriptionEntity?> = LongSparseArray<UserSubscriptionEntity?>()
        val _collectionUserEntity: LongSparseArray<UserExtendedDetailsEntity?> = LongSparseArray<UserExtendedDetailsEntity?>()
        // Collect the parent keys first, then load the related rows in batches.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_cursorIndexOfUserId)
          _collectionClientData.put(_tmpKey, null)
          _collectionSubscription.put(_tmpKey, null)
          _collectionUserEntity.put(_tmpKey, null)
        }
        // Rewinds the statement so the same query runs again with userId still bound; the next
        // step starts back at the first row.
        _stmt.reset()
        // The three fills are independent of each other; each sends one IN query over the
        // collected keys, or several queries when there are more than 999 keys.
        fillClientEntities(_connection, _collectionClientData)
        fillSubscriptions(_connection, _collectionSubscription)
        fillExtendedDetails(_connection, _collectionUserEntity)
        val _result: UserClientJoin?
        if (_stmt.step()) {
          val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpClientData: UserClientDataEntity? = _collectionClientData.get(_tmpKey_1)
          val _tmpSubscription: UserSubscriptionEntity? = _collectionSubscription.get(_tmpKey_1)
          val _tmpUserEntity: UserExtendedDetailsEntity? = _collectionUserEntity.get(_tmpKey_1)
          // The constructor takes core, extended details, client data and subscription in that
          // order, which differs from the order in which the maps were filled.
          _result = UserClientJoin(__readUserCoreEntity(_stmt),_tmpUserEntity,_tmpClientData,_tmpSubscription)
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
   * The IN list gets one placeholder per element of userIds, so the list size decides the SQL
   * text. This body always returns a list, which is empty when no id matches, even though the
   * declared type is nullable.
   */
  public override suspend fun getClientsByIds(userIds: List<Long>): List<UserClientJoin>? {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM users_core WHERE user_id in (")
    val _inputSize: Int = userIds.size
    // Writes one comma-separated question mark per id; for userIds [3, 7, 9] the SQL ends in IN
    // (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds the ids in list order to positions 1 to n. A duplicate id is bound twice, but
        // users_core still returns each matching row once, and the maps store each key once.
        for (_item: Long in userIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _result: LongSparseArray<UserClientDataEntity?> = LongSparseArray<UserClientDataEntity?>()
        val _result_1: LongSparseArray<UserSubscriptionEntity?> = LongSparseArray<UserSubscriptionEntity?>()
        val _result_2: LongSparseArray<UserExtendedDetailsEntity?> = LongSparseArray<UserExtendedDetailsEntity?>()
        // Collect the parent keys first, then load the related rows in batches.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_cursorIndexOfUserId)
          _result.put(_tmpKey, null)
          _result_1.put(_tmpKey, null)
          _result_2.put(_tmpKey, null)
        }
        // Same two-pass scheme as getClientById. The query has no ORDER BY, so the list follows
        // the row order the database returns, not the order of userIds.
        _stmt.reset()
        fillClientEntities(_connection, _result)
        fillSubscriptions(_connection, _result_1)
        fillExtendedDetails(_connection, _result_2)
        val _resultList: MutableList<UserClientJoin> = ArrayList<UserClientJoin>()
        // Each users_core row yields one UserClientJoin, whether or not its relations were found.
        while (_stmt.step()) {
          val _item_1: UserClientJoin
          val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpClientData: UserClientDataEntity? = _result.get(_tmpKey_1)
          val _tmpSubscription: UserSubscriptionEntity? = _result_1.get(_tmpKey_1)
          val _tmpUserEntity: UserExtendedDetailsEntity? = _result_2.get(_tmpKey_1)
          _item_1 = UserClientJoin(__readUserCoreEntity(_stmt),_tmpUserEntity,_tmpClientData,_tmpSubscription)
          _resultList.add(_item_1)
        }
        _resultList
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a cold Flow: createFlow runs the block when the Flow is collected and runs it again
   * after any write to one of the listed tables. The Flow emits null while the user has no
   * users_core row.
   */
  public override fun observeClientById(userId: Long): Flow<UserClientJoin?> {
    val _sql: String = "SELECT * FROM users_core WHERE user_id = ?"
    // The list holds users_core and the three relation tables, so a change to client data,
    // subscriptions or common details also refreshes the joined value; the second argument runs
    // each query in a transaction.
    return createFlow(__db, true, arrayOf(
        "users_common_details",
        "users_client_data",
        "users_subscription_details",
        "users_core"
    )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _collectionClientData: LongSparseArray<UserClientDataEntity?> = LongSparseArray<UserClientDataEntity?>()
        val _collectionSubscription: LongSparseArray<UserSubscriptionEntity?> = LongSparseArray<UserSubscriptionEntity?>()
        val _collectionUserEntity: LongSparseArray<UserExtendedDetailsEntity?> = LongSparseArray<UserExtendedDetailsEntity?>()
        // Collect the parent keys first, then load the related rows in batches.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_cursorIndexOfUserId)
          _collectionClientData.put(_tmpKey, null)
          _collectionSubscription.put(_tmpKey, null)
          _collectionUserEntity.put(_tmpKey, null)
        }
        // The same key-collecting pass and reset as in getClientById, repeated every time the
        // query re-runs.
        _stmt.reset()
        fillClientEntities(_connection, _collectionClientData)
        fillSubscriptions(_connection, _collectionSubscription)
        fillExtendedDetails(_connection, _collectionUserEntity)
        val _result: UserClientJoin?
        if (_stmt.step()) {
          val _tmpKey_1: Long = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpClientData: UserClientDataEntity? = _collectionClientData.get(_tmpKey_1)
          val _tmpSubscription: UserSubscriptionEntity? = _collectionSubscription.get(_tmpKey_1)
          val _tmpUserEntity: UserExtendedDetailsEntity? = _collectionUserEntity.get(_tmpKey_1)
          _result = UserClientJoin(__readUserCoreEntity(_stmt),_tmpUserEntity,_tmpClientData,_tmpSubscription)
        } else {
          // With no users_core row the Flow emits null; it emits a join later if such a row
          // appears.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single-statement write inside a transaction, so a constraint failure leaves no partial
   * change and the exception reaches the caller.
   */
  public override suspend fun insertClient(entity: UserClientDataEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfUserClientDataEntity.insert(_connection, entity)
  }

  /**
   * Reads the embedded users_core columns of the current row. type, gender and status are NOT
   * NULL columns, so a null from the converter fails the read.
   */
  private fun __readUserCoreEntity(_stmt: SQLiteStatement): UserCoreEntity {
    // Columns are found by name on every call, so this works for any SELECT * over users_core
    // whatever the column order; user_id and email are read without a null check.
    val _tmpUserId: Long = _stmt.getLong(getColumnIndexOrThrow(_stmt, "user_id"))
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
    val _tmpFirstName: String? =
        if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
    val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
    val _tmpLastName: String? =
        if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
    val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
    // A NULL birthday passes null to the converter, and its result, null included, is kept as is.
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
    // is_online is an integer flag, and any non-zero value reads as true.
    val _tmpIsOnline: Boolean = _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_online")).toInt() != 0
    // Arguments are positional, so their order must match the parameter order of the
    // UserCoreEntity constructor.
    return UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmpBirthday,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline)
  }

  /**
   * Replaces the null placeholder in _map for each user_id that has a users_subscription_details
   * row; keys with no row stay null and reach the join as a null subscription.
   */
  internal fun fillSubscriptions(_connection: SQLiteConnection, _map: LongSparseArray<UserSubscriptionEntity?>) {
    // Nothing to look up; this also covers a parent query that returned no rows.
    if (_map.isEmpty()) {
      return
    }
    // Keeps each IN list within SQLite's traditional limit of 999 bound parameters. The helper
    // splits the keys into chunks, calls this method on each chunk and copies the results back, so
    // 2500 keys become queries of 999, 999 and 502 keys. The false argument marks the values as
    // single entities, not lists.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fillSubscriptions(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are listed explicitly, which is why the indices below can be fixed numbers from
    // 0 to 5.
    _stringBuilder.append("SELECT `user_id`,`subscriptionUntil`,`subscriptionLeftDays`,`subscriptionSource`,`productId`,`expiresAt` FROM `users_subscription_details` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // keyAt walks the map in its sorted key order, and position i + 1 receives the i-th key.
      for (i in 0 until _map.size()) {
        val _item: Long = _map.keyAt(i)
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      // Looked up by name as a guard: if the column were absent, every entry would stay null.
      // user_id is the first selected column, so this yields 0.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfUserId: Int = 0
      val _cursorIndexOfSubscriptionUntil: Int = 1
      val _cursorIndexOfSubscriptionLeftDays: Int = 2
      val _cursorIndexOfSubscriptionSource: Int = 3
      val _cursorIndexOfProductId: Int = 4
      val _cursorIndexOfExpiresAt: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Skips rows whose key was not requested; with an exact IN list the check always holds,
        // but it keeps unrequested keys out of the map.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: UserSubscriptionEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpSubscriptionUntil: String
          // subscriptionUntil and subscriptionLeftDays are read without a null check, so this code
          // relies on those columns never holding NULL.
          _tmpSubscriptionUntil = _stmt.getText(_cursorIndexOfSubscriptionUntil)
          val _tmpSubscriptionLeftDays: Long
          _tmpSubscriptionLeftDays = _stmt.getLong(_cursorIndexOfSubscriptionLeftDays)
          val _tmpSubscriptionSource: AppSubscriptionSource?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfSubscriptionSource)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfSubscriptionSource)
          }
          // The source text, or null, goes through the enum converter, and a null result is stored
          // as a null source.
          _tmpSubscriptionSource = __userEnumsConverter.fromStringToAppSubscriptionSource(_tmp)
          val _tmpProductId: String?
          if (_stmt.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null
          } else {
            _tmpProductId = _stmt.getText(_cursorIndexOfProductId)
          }
          val _tmpExpiresAt: String?
          if (_stmt.isNull(_cursorIndexOfExpiresAt)) {
            _tmpExpiresAt = null
          } else {
            _tmpExpiresAt = _stmt.getText(_cursorIndexOfExpiresAt)
          }
          _item_1 =
              UserSubscriptionEntity(_tmpUserId,_tmpSubscriptionUntil,_tmpSubscriptionLeftDays,_tmpSubscriptionSource,_tmpProductId,_tmpExpiresAt)
          // Overwrites the null placeholder for this user_id; the callers then read the entity
          // back by the same key.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // Closed in finally, so an exception thrown by a converter while reading still releases the
      // statement.
      _stmt.close()
    }
  }

  /**
   * Uses the same batching, key filter and placeholder scheme as fillSubscriptions, but for
   * users_common_details; entries with no row stay null and reach the join as null details.
   */
  internal fun fillExtendedDetails(_connection: SQLiteConnection, _map: LongSparseArray<UserExtendedDetailsEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fillExtendedDetails(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Nine columns in a fixed order. body_parameters, location and media_json are read as required
    // text, while mobile_widgets and active_vacation may be NULL.
    _stringBuilder.append("SELECT `user_id`,`user_uuid`,`is_guest_profile`,`body_parameters`,`force_update_body_params`,`location`,`media_json`,`mobile_widgets`,`active_vacation` FROM `users_common_details` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (i in 0 until _map.size()) {
        val _item: Long = _map.keyAt(i)
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indices mirror the SELECT list above, so adding or reordering a column there
      // means changing these numbers.
      val _cursorIndexOfUserId: Int = 0
      val _cursorIndexOfUserUuid: Int = 1
      val _cursorIndexOfIsGuestProfile: Int = 2
      val _cursorIndexOfBodyParameters: Int = 3
      val _cursorIndexOfForceUpdateBodyParams: Int = 4
      val _cursorIndexOfLocation: Int = 5
      val _cursorIndexOfMediaJson: Int = 6
      val _cursorIndexOfMobileWidgets: Int = 7
      val _cursorIndexOfActiveVacation: Int = 8
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: UserExtendedDetailsEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpUserUuid: Uuid?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfUserUuid)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfUserUuid)
          }
          // A NULL user_uuid passes null to the converter, and its result is kept as a nullable
          // Uuid.
          _tmpUserUuid = __kotlinUuidConverter.fromStringToUuid(_tmp)
          val _tmpIsGuestProfile: Boolean
          val _tmp_1: Int
          // An integer flag; any non-zero value marks a guest profile.
          _tmp_1 = _stmt.getLong(_cursorIndexOfIsGuestProfile).toInt()
          _tmpIsGuestProfile = _tmp_1 != 0
          val _tmpBodyParameters: UserBodyParametersEntityJson
          val _tmp_2: String
          // Read with getText and no null check, so every row must hold body parameter JSON;
          // parsing is left to the converter.
          _tmp_2 = _stmt.getText(_cursorIndexOfBodyParameters)
          _tmpBodyParameters = __userExtendedDetailsEntityConverter.value.fromJsonBodyParameters(_tmp_2)
          val _tmpForceUpdateBodyParameters: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfForceUpdateBodyParams).toInt()
          _tmpForceUpdateBodyParameters = _tmp_3 != 0
          val _tmpLocation: UserLocationEntityJson
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_cursorIndexOfLocation)
          _tmpLocation = __userExtendedDetailsEntityConverter.value.fromJsonLocation(_tmp_4)
          val _tmpMedia: UserMediaEntityJson
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_cursorIndexOfMediaJson)
          _tmpMedia = __userExtendedDetailsEntityConverter.value.fromJsonMedia(_tmp_5)
          val _tmpMobileWidgets: String?
          if (_stmt.isNull(_cursorIndexOfMobileWidgets)) {
            _tmpMobileWidgets = null
          } else {
            _tmpMobileWidgets = _stmt.getText(_cursorIndexOfMobileWidgets)
          }
          val _tmpActiveVacation: UserActiveVacationEntityJson?
          val _tmp_6: String?
          if (_stmt.isNull(_cursorIndexOfActiveVacation)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfActiveVacation)
          }
          // Of the four JSON columns, only this one is null-checked before reaching the converter,
          // so the converter decides what a NULL active vacation becomes.
          _tmpActiveVacation = __userExtendedDetailsEntityConverter.value.fromJsonActiveVacation(_tmp_6)
          _item_1 =
              UserExtendedDetailsEntity(_tmpUserId,_tmpUserUuid,_tmpIsGuestProfile,_tmpBodyParameters,_tmpForceUpdateBodyParameters,_tmpLocation,_tmpMedia,_tmpMobileWidgets,_tmpActiveVacation)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads users_client_data rows for the keys in _map, with the same empty check, 999-key batching
   * and key filter as the other fill methods; it is the read side of the ten columns the adapters
   * write.
   */
  internal fun fillClientEntities(_connection: SQLiteConnection, _map: LongSparseArray<UserClientDataEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        fillClientEntities(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order equals the adapters' bind order, so the column at index k here holds the
    // value bound to placeholder k + 1.
    _stringBuilder.append("SELECT `user_id`,`active_course_id`,`client_achievement`,`client_fitness_club`,`client_training_since`,`client_occupation`,`client_measurements_visible`,`client_workout_review_enabled`,`client_personal_messages_enabled`,`client_achievement_photos` FROM `users_client_data` WHERE `user_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (i in 0 until _map.size()) {
        val _item: Long = _map.keyAt(i)
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "user_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfUserId: Int = 0
      val _cursorIndexOfActiveCourseId: Int = 1
      val _cursorIndexOfClientAchievement: Int = 2
      val _cursorIndexOfClientFitnessClub: Int = 3
      val _cursorIndexOfClientTrainingSince: Int = 4
      val _cursorIndexOfClientOccupation: Int = 5
      val _cursorIndexOfClientMeasurementsVisible: Int = 6
      val _cursorIndexOfClientWorkoutReviewEnabled: Int = 7
      val _cursorIndexOfPersonalMessagesEnabled: Int = 8
      val _cursorIndexOfClientAchievementPhotos: Int = 9
      // Mirrors the bind code in reverse: each nullable column is tested with isNull before its
      // value is read.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: UserClientDataEntity
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_cursorIndexOfUserId)
          val _tmpActiveCourseId: Long?
          if (_stmt.isNull(_cursorIndexOfActiveCourseId)) {
            _tmpActiveCourseId = null
          } else {
            _tmpActiveCourseId = _stmt.getLong(_cursorIndexOfActiveCourseId)
          }
          val _tmpClientAchievement: String?
          if (_stmt.isNull(_cursorIndexOfClientAchievement)) {
            _tmpClientAchievement = null
          } else {
            _tmpClientAchievement = _stmt.getText(_cursorIndexOfClientAchievement)
          }
          val _tmpClientFitnessClub: String?
          if (_stmt.isNull(_cursorIndexOfClientFitnessClub)) {
            _tmpClientFitnessClub = null
          } else {
            _tmpClientFitnessClub = _stmt.getText(_cursorIndexOfClientFitnessClub)
          }
          val _tmpClientTrainingSince: String?
          if (_stmt.isNull(_cursorIndexOfClientTrainingSince)) {
            _tmpClientTrainingSince = null
          } else {
            _tmpClientTrainingSince = _stmt.getText(_cursorIndexOfClientTrainingSince)
          }
          val _tmpClientOccupation: String?
          if (_stmt.isNull(_cursorIndexOfClientOccupation)) {
            _tmpClientOccupation = null
          } else {
            _tmpClientOccupation = _stmt.getText(_cursorIndexOfClientOccupation)
          }
          val _tmpClientMeasurementsVisible: Boolean
          val _tmp: Int
          // Read back with != 0, so the 1 written by bind gives true and the 0 gives false.
          _tmp = _stmt.getLong(_cursorIndexOfClientMeasurementsVisible).toInt()
          _tmpClientMeasurementsVisible = _tmp != 0
          val _tmpClientWorkoutReviewEnabled: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfClientWorkoutReviewEnabled).toInt()
          _tmpClientWorkoutReviewEnabled = _tmp_1 != 0
          val _tmpPersonalMessagesEnabled: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfPersonalMessagesEnabled)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfPersonalMessagesEnabled).toInt()
          }
          // Null stays null; otherwise 0 becomes false and any other value becomes true, restoring
          // the three states that bind writes.
          _tmpPersonalMessagesEnabled = _tmp_2?.let { it != 0 }
          val _tmpClientAchievementPhotos: List<AssetEntityJson>
          val _tmpClientAchievementPhotos_1: String?
          if (_stmt.isNull(_cursorIndexOfClientAchievementPhotos)) {
            _tmpClientAchievementPhotos_1 = null
          } else {
            _tmpClientAchievementPhotos_1 = _stmt.getText(_cursorIndexOfClientAchievementPhotos)
          }
          // A NULL column is passed to the converter as null, and the converter must still produce
          // a list, because the entity field is non-null.
          val _tmp_3: List<AssetEntityJson>? =
              __assetListConverter.value.formStringToAssetList(_tmpClientAchievementPhotos_1)
          // A null list makes error() throw IllegalStateException, so one such row fails the whole
          // enclosing getClientById, getClientsByIds or Flow read.
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<fitness.online.app.database.`data`.user.AssetEntityJson>', but it was NULL.")
          } else {
            _tmpClientAchievementPhotos = _tmp_3
          }
          _item_1 = UserClientDataEntity(_tmpUserId,_tmpActiveCourseId,_tmpClientAchievement,_tmpClientFitnessClub,_tmpClientTrainingSince,_tmpClientOccupation,_tmpClientMeasurementsVisible,_tmpClientWorkoutReviewEnabled,_tmpPersonalMessagesEnabled,_tmpClientAchievementPhotos)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Lists the converter classes this DAO resolves from the database instead of constructing them,
   * matching the two lazy fields above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(AssetListConverter::class,
        UserExtendedDetailsEntityConverter::class)
  }
}
