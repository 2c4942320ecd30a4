/*
 * Stores the services each trainer offers, one row per service, and reads them back per trainer or
 * by id. Every write goes through one INSERT OR REPLACE adapter. Its bind maps entity fields to
 * the 13 columns, with bindNullableText and InstantLongConverter handling nulls and times. All
 * three read paths share readRows, which maps columns back the other way. getByTrainerId and
 * getById each run once, read-only, while observeByTrainerId returns a Flow that re-runs the same
 * query whenever trainer_services changes. replaceForTrainer runs the interface's default body in
 * one transaction, so its calls commit or roll back together.
 */
package fitness.online.app.database.data.trainer.service

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.InstantLongConverter
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO over the `trainer_services` table. The trainer is stored in owner_user_id; the two
 * booleans are stored as 1 or 0 in enabled and general, and instants as epoch seconds.
 */
public class TrainerServiceDao_Impl(
  __db: RoomDatabase,
) : TrainerServiceDao {
  /**
   * The database every query and Flow runs against, assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built by the DAO itself rather than supplied by the database. The same instance converts
   * created_at and updated_at both when binding and when reading rows back.
   */
  internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  private val __insertAdapterOfTrainerServiceEntity: EntityInsertAdapter<TrainerServiceEntity>
  init {
    this.__db = __db
    // OR REPLACE makes a plain insert act as an upsert. When a row with the same key already
    // exists, SQLite deletes it and inserts the new one, so every column is overwritten and no
    // separate update adapter is needed.
    this.__insertAdapterOfTrainerServiceEntity = object : EntityInsertAdapter<TrainerServiceEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `trainer_services` (`id`,`owner_user_id`,`position`,`price`,`enabled`,`service_name`,`service_type`,`currency`,`comment`,`status`,`general`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and must follow the column order in createQuery, so moving a
      // column there means renumbering every bind here.
      protected override fun bind(statement: SQLiteStatement, entity: TrainerServiceEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.trainerId)
        statement.bindLong(3, entity.position.toLong())
        bindNullableText(statement, 4, entity.price)
        // Booleans are written as 1 or 0, and readRows turns any non-zero value back into true.
        statement.bindLong(5, (if (entity.isEnabled) 1 else 0).toLong())
        bindNullableText(statement, 6, entity.serviceName)
        bindNullableText(statement, 7, entity.serviceType)
        bindNullableText(statement, 8, entity.currency)
        bindNullableText(statement, 9, entity.comment)
        bindNullableText(statement, 10, entity.status)
        statement.bindLong(11, (if (entity.isGeneral) 1 else 0).toLong())
        // A null from the converter is stored as SQL NULL rather than as a number. updated_at
        // below follows the same rule.
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
        if (_tmp == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp)
        }
        val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.updatedAt)
        if (_tmp_1 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_1)
        }
      }
    }
  }

  /**
   * A single entity and a list go through the same adapter in a writable transaction. For the list
   * form, a failing row rolls back the rows written before it.
   */
  public override suspend fun upsert(entity: TrainerServiceEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrainerServiceEntity.insert(_connection, entity)
  }

  public override suspend fun upsertAll(items: List<TrainerServiceEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrainerServiceEntity.insert(_connection, items)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun replaceForTrainer(trainerId: Long, items: List<TrainerServiceEntity>): Unit = performInTransactionSuspending(__db) {
    super@TrainerServiceDao_Impl.replaceForTrainer(trainerId, items)
  }

  /**
   * Filters on owner_user_id, the column bound from entity.trainerId, and orders by position. A
   * trainer with no services gives an empty list.
   */
  public override suspend fun getByTrainerId(trainerId: Long): List<TrainerServiceEntity> {
    val _sql: String = "SELECT * FROM trainer_services WHERE owner_user_id = ? ORDER BY position ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads through the shared row mapper and keeps only the first row, so an id with no matching
   * row gives null.
   */
  public override suspend fun getById(id: Long): TrainerServiceEntity? {
    val _sql: String = "SELECT * FROM trainer_services WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        readRows(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not suspend, because the query runs only while the Flow is collected. createFlow runs the
   * query again after any write touching trainer_services and emits the fresh list. The false
   * argument means each run is not wrapped in a transaction.
   */
  public override fun observeByTrainerId(trainerId: Long): Flow<List<TrainerServiceEntity>> {
    val _sql: String = "SELECT * FROM trainer_services WHERE owner_user_id = ? ORDER BY position ASC"
    return createFlow(__db, false, arrayOf("trainer_services")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        readRows(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every service of one trainer. A trainer with no rows leaves the table unchanged.
   */
  public override suspend fun deleteByTrainerId(trainerId: Long) {
    val _sql: String = "DELETE FROM trainer_services WHERE owner_user_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, trainerId)
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds SQL NULL for a null string because bindText takes only non-null text. It is shared by
   * the six nullable text columns.
   */
  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) {
      statement.bindNull(index)
    } else {
      statement.bindText(index, value)
    }
  }

  /**
   * Takes a statement that is already prepared and bound, and steps it to the end. The caller owns
   * the statement and closes it. Column indices are resolved by name, so the order of columns from
   * SELECT * does not matter.
   */
  private fun readRows(_stmt: SQLiteStatement): List<TrainerServiceEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "owner_user_id")
    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
    val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
    val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
    val _columnIndexOfServiceType: Int = getColumnIndexOrThrow(_stmt, "service_type")
    val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
    val _columnIndexOfGeneral: Int = getColumnIndexOrThrow(_stmt, "general")
    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
    val _result: MutableList<TrainerServiceEntity> = mutableListOf()
    while (_stmt.step()) {
      val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
      val _tmpOwnerUserId: Long = _stmt.getLong(_columnIndexOfOwnerUserId)
      val _tmpPosition: Int = _stmt.getLong(_columnIndexOfPosition).toInt()
      val _tmpPrice: String? = if (_stmt.isNull(_columnIndexOfPrice)) null else _stmt.getText(_columnIndexOfPrice)
      // Any non-zero integer reads as true, e.g. 1 gives true and 0 gives false. general below is
      // decoded the same way.
      val _tmpEnabled: Boolean = _stmt.getLong(_columnIndexOfEnabled).toInt() != 0
      val _tmpServiceName: String? = if (_stmt.isNull(_columnIndexOfServiceName)) null else _stmt.getText(_columnIndexOfServiceName)
      val _tmpServiceType: String? = if (_stmt.isNull(_columnIndexOfServiceType)) null else _stmt.getText(_columnIndexOfServiceType)
      val _tmpCurrency: String? = if (_stmt.isNull(_columnIndexOfCurrency)) null else _stmt.getText(_columnIndexOfCurrency)
      val _tmpComment: String? = if (_stmt.isNull(_columnIndexOfComment)) null else _stmt.getText(_columnIndexOfComment)
      val _tmpStatus: String? = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus)
      val _tmpGeneral: Boolean = _stmt.getLong(_columnIndexOfGeneral).toInt() != 0
      // A NULL time column reaches the converter as null rather than as 0.
      val _tmp: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
      val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp)
      val _tmp_1: Long? = if (_stmt.isNull(_columnIndexOfUpdatedAt)) null else _stmt.getLong(_columnIndexOfUpdatedAt)
      val _tmpUpdatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmp_1)
      _result.add(TrainerServiceEntity(_tmpId,_tmpOwnerUserId,_tmpPosition,_tmpPrice,_tmpEnabled,_tmpServiceName,_tmpServiceType,_tmpCurrency,_tmpComment,_tmpStatus,_tmpGeneral,_tmpCreatedAt,_tmpUpdatedAt))
    }
    return _result
  }

  public companion object {
    /**
     * Empty because the converter is created inside the DAO instead of being requested from the
     * database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
