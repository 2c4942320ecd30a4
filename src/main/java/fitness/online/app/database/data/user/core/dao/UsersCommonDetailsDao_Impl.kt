/*
 * Implements UsersCommonDetailsDao by binding each UserExtendedDetailsEntity onto fixed SQL
 * statements for the users_common_details table. Every public method opens a writable connection
 * inside a transaction through performSuspending and passes it to one of two adapters. The insert
 * adapter uses INSERT OR ABORT, so it fails on a key conflict; the upsert adapter pairs a plain
 * INSERT with an UPDATE keyed on user_id. All three bind routines use the same column order and
 * the same conversions: a UUID converter created here and a JSON converter fetched lazily from the
 * database.
 */
package fitness.online.app.database.data.user.core.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.core.converter.UserExtendedDetailsEntityConverter
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public class UsersCommonDetailsDao_Impl(
  __db: RoomDatabase,
) : UsersCommonDetailsDao {
  private val __db: RoomDatabase

  /**
   * Built here rather than obtained from the database; it turns userUuid into the text bound at
   * parameter 2, and a null result from it is stored as SQL NULL.
   */
  private val __uuidConverter: KotlinUuidConverter = KotlinUuidConverter()

  /**
   * Fetched from the database's registered type converters on first use, which is the first bind.
   * The companion's getRequiredConverters names this class so the database can require an instance
   * of it. Every JSON column except mobile_widgets passes through it.
   */
  private val __converters: Lazy<UserExtendedDetailsEntityConverter> = lazy {
    __db.getTypeConverter(UserExtendedDetailsEntityConverter::class)
  }
  init {
    this.__db = __db
  }

  /**
   * Used by both insertDetails overloads. The SQL lists nine columns and nine placeholders, and
   * bind must fill positions 1 to 9 in exactly that column order. Adding a column therefore means
   * changing this SQL, the upsert SQL and all three bind routines together.
   */
  val __insertAdapterOfUserExtendedDetailsEntity: EntityInsertAdapter<UserExtendedDetailsEntity> = object :
      EntityInsertAdapter<UserExtendedDetailsEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `users_common_details` (`user_id`,`user_uuid`,`is_guest_profile`,`body_parameters`,`force_update_body_params`,`location`,`media_json`,`mobile_widgets`,`active_vacation`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Called once per entity; for a list, the same prepared statement is rebound and stepped for
    // each item.
    protected override fun bind(statement: SQLiteStatement, entity: UserExtendedDetailsEntity) {
      statement.bindLong(1, entity.userId)
      val _tmpUserUuid: String? = __uuidConverter.fromUuidToString(entity.userUuid)
      if (_tmpUserUuid == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpUserUuid)
      }
      // SQLite has no boolean type, so true is stored as 1 and false as 0.
      val _tmp: Int = if (entity.isGuestProfile) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      // Body parameters, location and media go through bindText, so their converter calls must
      // yield non-null text; this adapter never stores NULL in columns 4, 6 or 7.
      statement.bindText(4, __converters.value.toJsonBodyParameters(entity.bodyParametersJson))
      val _tmp_1: Int = if (entity.forceUpdateBodyParameters) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      statement.bindText(6, __converters.value.toJsonLocation(entity.location))
      statement.bindText(7, __converters.value.toJsonMedia(entity.mediaJson))
      // Unlike the other JSON-like fields, mobileWidgetsJson is stored exactly as given with no
      // converter, and a null value becomes SQL NULL.
      val _tmpMobileWidgetsJson: String? = entity.mobileWidgetsJson
      if (_tmpMobileWidgetsJson == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpMobileWidgetsJson)
      }
      // The active-vacation converter may return null, and the branch below then leaves column 9
      // NULL.
      val _tmpActiveVacationJson: String? = __converters.value.toJsonActiveVacation(entity.activeVacationJson)
      if (_tmpActiveVacationJson == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpActiveVacationJson)
      }
    }
  }

  /**
   * Used by upsertDetails. The first object is the insert half, a plain INSERT with no conflict
   * clause, so an existing user_id raises a uniqueness error. The adapter catches that error and
   * runs the UPDATE half for the same entity.
   */
  val __upsertAdapterOfUserExtendedDetailsEntity: EntityUpsertAdapter<UserExtendedDetailsEntity> =
      EntityUpsertAdapter<UserExtendedDetailsEntity>(object : EntityInsertAdapter<UserExtendedDetailsEntity>() {
    protected override fun createQuery(): String =
        "INSERT INTO `users_common_details` (`user_id`,`user_uuid`,`is_guest_profile`,`body_parameters`,`force_update_body_params`,`location`,`media_json`,`mobile_widgets`,`active_vacation`) VALUES (?,?,?,?,?,?,?,?,?)"

    // Binds exactly as the insert adapter does, because both insert statements share the same
    // column list.
    protected override fun bind(statement: SQLiteStatement, entity: UserExtendedDetailsEntity) {
      statement.bindLong(1, entity.userId)
      val _tmpUserUuid: String? = __uuidConverter.fromUuidToString(entity.userUuid)
      if (_tmpUserUuid == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpUserUuid)
      }
      val _tmp: Int = if (entity.isGuestProfile) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindText(4, __converters.value.toJsonBodyParameters(entity.bodyParametersJson))
      val _tmp_1: Int = if (entity.forceUpdateBodyParameters) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      statement.bindText(6, __converters.value.toJsonLocation(entity.location))
      statement.bindText(7, __converters.value.toJsonMedia(entity.mediaJson))
      val _tmpMobileWidgetsJson: String? = entity.mobileWidgetsJson
      if (_tmpMobileWidgetsJson == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpMobileWidgetsJson)
      }
      val _tmpActiveVacationJson: String? = __converters.value.toJsonActiveVacation(entity.activeVacationJson)
      if (_tmpActiveVacationJson == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpActiveVacationJson)
      }
    }
  }, object : EntityDeleteOrUpdateAdapter<UserExtendedDetailsEntity>() {
    // Rewrites every column of the row whose user_id matches. All nine values come from the
    // entity, so no stored value survives the update.
    protected override fun createQuery(): String =
        "UPDATE `users_common_details` SET `user_id` = ?,`user_uuid` = ?,`is_guest_profile` = ?,`body_parameters` = ?,`force_update_body_params` = ?,`location` = ?,`media_json` = ?,`mobile_widgets` = ?,`active_vacation` = ? WHERE `user_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UserExtendedDetailsEntity) {
      val _tmpUserId: Long = entity.userId
      statement.bindLong(1, _tmpUserId)
      val _tmpUserUuid: String? = __uuidConverter.fromUuidToString(entity.userUuid)
      if (_tmpUserUuid == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpUserUuid)
      }
      val _tmp: Int = if (entity.isGuestProfile) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindText(4, __converters.value.toJsonBodyParameters(entity.bodyParametersJson))
      val _tmp_1: Int = if (entity.forceUpdateBodyParameters) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      statement.bindText(6, __converters.value.toJsonLocation(entity.location))
      statement.bindText(7, __converters.value.toJsonMedia(entity.mediaJson))
      val _tmpMobileWidgetsJson: String? = entity.mobileWidgetsJson
      if (_tmpMobileWidgetsJson == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpMobileWidgetsJson)
      }
      val _tmpActiveVacationJson: String? = __converters.value.toJsonActiveVacation(entity.activeVacationJson)
      if (_tmpActiveVacationJson == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpActiveVacationJson)
      }
      // Parameter 10 is the WHERE key, the same userId as parameter 1. For userId 42 this gives
      // SET user_id = 42, ... WHERE user_id = 42, so the key itself never changes.
      statement.bindLong(10, _tmpUserId)
    }
  })

  /**
   * performSuspending(__db, false, true) asks for a writable connection inside a transaction. A
   * duplicate user_id makes INSERT OR ABORT throw, and the exception reaches the caller.
   */
  public override suspend fun insertDetails(entity: UserExtendedDetailsEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserExtendedDetailsEntity.insert(_connection, entity)
  }

  /**
   * All items share one transaction. If the third of five entities conflicts on its key, the
   * exception rolls back the two rows already inserted, and none of the list is kept.
   */
  public override suspend fun insertDetails(list: List<UserExtendedDetailsEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserExtendedDetailsEntity.insert(_connection, list)
  }

  /**
   * Inserts when no row has this user_id and otherwise overwrites that row; the insert attempt and
   * the fallback update run in the same transaction.
   */
  public override suspend fun upsertDetails(entity: UserExtendedDetailsEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfUserExtendedDetailsEntity.upsert(_connection, entity)
  }

  public companion object {
    /**
     * Names UserExtendedDetailsEntityConverter as the one converter that must be supplied to the
     * database, because __converters looks it up there instead of constructing it.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(UserExtendedDetailsEntityConverter::class)
  }
}
