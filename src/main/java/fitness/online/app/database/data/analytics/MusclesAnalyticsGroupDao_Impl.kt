/*
 * Implements the DAO by binding SQL statements by hand against the muscles_analytics_group table.
 * Each method runs its work through performSuspending on the shared database: the writes run
 * inside a transaction and the read runs read-only. A single converter turns the metric type enum
 * into text when binding and back into the enum when reading, so both directions must agree.
 * Upserts go through an adapter that pairs an INSERT with an UPDATE keyed on the three primary-key
 * columns.
 */
package fitness.online.app.database.data.analytics

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.analytics.MuscleAnalyticsMetricType
import fitness.online.app.database.core.converter.MuscleAnalyticsConverter
import kotlin.reflect.KClass

@Suppress("ALL")
public class MusclesAnalyticsGroupDao_Impl(
  __db: RoomDatabase,
) : MusclesAnalyticsGroupDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfMusclesAnalyticsGroupEntity: EntityUpsertAdapter<MusclesAnalyticsGroupEntity>

  /**
   * The upsert binders and getValues share this converter, so the text stored for a metric type is
   * whatever fromMetricTypeToString returns for it.
   */
  private val __converter: MuscleAnalyticsConverter = MuscleAnalyticsConverter()
  init {
    this.__db = __db
    // Room's upsert adapter first tries the INSERT below. On a primary-key conflict it runs the
    // UPDATE instead, so saving the same key hash, metric type and muscle id again overwrites that
    // row's percentage.
    this.__upsertAdapterOfMusclesAnalyticsGroupEntity = EntityUpsertAdapter<MusclesAnalyticsGroupEntity>(object : EntityInsertAdapter<MusclesAnalyticsGroupEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `muscles_analytics_group` (`keyHash`,`metricType`,`muscleId`,`percentage`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MusclesAnalyticsGroupEntity) {
        statement.bindText(1, entity.keyHash)
        statement.bindText(2, __converter.fromMetricTypeToString(entity.metricType))
        // muscleId is an Int widened to the Long that SQLite binds; getValues narrows it back with
        // toInt.
        statement.bindLong(3, entity.muscleId.toLong())
        statement.bindDouble(4, entity.percentage)
      }
    }, object : EntityDeleteOrUpdateAdapter<MusclesAnalyticsGroupEntity>() {
      protected override fun createQuery(): String = "UPDATE `muscles_analytics_group` SET `keyHash` = ?,`metricType` = ?,`muscleId` = ?,`percentage` = ? WHERE `keyHash` = ? AND `metricType` = ? AND `muscleId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MusclesAnalyticsGroupEntity) {
        statement.bindText(1, entity.keyHash)
        statement.bindText(2, __converter.fromMetricTypeToString(entity.metricType))
        statement.bindLong(3, entity.muscleId.toLong())
        statement.bindDouble(4, entity.percentage)
        // Parameters 5 to 7 repeat the primary key for the WHERE clause. Because SET writes the
        // same key values back, only percentage actually changes.
        statement.bindText(5, entity.keyHash)
        statement.bindText(6, __converter.fromMetricTypeToString(entity.metricType))
        statement.bindLong(7, entity.muscleId.toLong())
      }
    })
  }

  /**
   * The flags false, true make this a writable call wrapped in a transaction, so the whole list is
   * applied together or rolled back on an exception.
   */
  public override suspend fun upsertAll(values: List<MusclesAnalyticsGroupEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMusclesAnalyticsGroupEntity.upsert(_connection, values)
  }

  public override suspend fun getValues(keyHash: String, metricType: MuscleAnalyticsMetricType): List<MusclesAnalyticsGroupEntity> {
    val _sql: String = "SELECT * FROM muscles_analytics_group WHERE keyHash = ? AND metricType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, keyHash)
        _argIndex = 2
        _stmt.bindText(_argIndex, __converter.fromMetricTypeToString(metricType))
        // Column indexes are looked up by name once, before stepping; a missing column throws
        // instead of reading the wrong data.
        val _cursorIndexOfKeyHash: Int = getColumnIndexOrThrow(_stmt, "keyHash")
        val _cursorIndexOfMetricType: Int = getColumnIndexOrThrow(_stmt, "metricType")
        val _cursorIndexOfMuscleId: Int = getColumnIndexOrThrow(_stmt, "muscleId")
        val _cursorIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _result: MutableList<MusclesAnalyticsGroupEntity> = mutableListOf()
        // Each step yields one row; an empty result set leaves the list empty rather than
        // returning null.
        while (_stmt.step()) {
          val _item: MusclesAnalyticsGroupEntity
          val _tmpKeyHash: String
          _tmpKeyHash = _stmt.getText(_cursorIndexOfKeyHash)
          val _tmpMetricType: MuscleAnalyticsMetricType
          _tmpMetricType = __converter.fromStringToMetricType(_stmt.getText(_cursorIndexOfMetricType))
          val _tmpMuscleId: Int
          _tmpMuscleId = _stmt.getLong(_cursorIndexOfMuscleId).toInt()
          val _tmpPercentage: Double
          _tmpPercentage = _stmt.getDouble(_cursorIndexOfPercentage)
          _item = MusclesAnalyticsGroupEntity(_tmpKeyHash,_tmpMetricType,_tmpMuscleId,_tmpPercentage)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, decoding or
        // stepping throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByKeyHash(keyHash: String) {
    val _sql: String = "DELETE FROM muscles_analytics_group WHERE keyHash = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, keyHash)
        // A single step runs the DELETE; a key hash with no rows is not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM muscles_analytics_group"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are listed here; the metric type converter is created in the __converter field
     * instead.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
