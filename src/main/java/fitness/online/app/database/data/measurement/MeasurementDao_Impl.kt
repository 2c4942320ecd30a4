package fitness.online.app.database.`data`.measurement

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.database.core.converter.AssetListConverter
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.`data`.user.AssetEntityJson
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO over `measurements` (one head row per measurement), `measurement_value` (one value per
 * measurement and type) and `measurement_list_session_items` (the ids shown in the current list).
 * Full joins are read in two passes: the head rows first, then their values in one batched query.
 * measured_at is stored as epoch seconds and assets_json as JSON through AssetListConverter.
 */
public class MeasurementDao_Impl(
  __db: RoomDatabase,
) : MeasurementDao {
  internal val __db: RoomDatabase

  internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()

  internal val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

  /**
   * Fetched from the database, so it must be registered there; see getRequiredConverters.
   */
  internal val __assetListConverter: Lazy<AssetListConverter> = lazy {
    checkNotNull(__db.getTypeConverter(AssetListConverter::class))
  }

  internal val __upsertAdapterOfMeasurementEntity: EntityUpsertAdapter<MeasurementEntity>

  internal val __upsertAdapterOfMeasurementValueEntity: EntityUpsertAdapter<MeasurementValueEntity>

  internal val __upsertAdapterOfMeasurementListSessionItemEntity:
      EntityUpsertAdapter<MeasurementListSessionItemEntity>

  init {
    this.__db = __db
    // INSERT first, then the UPDATE keyed by measurement_id when the insert hits the key.
    this.__upsertAdapterOfMeasurementEntity = EntityUpsertAdapter<MeasurementEntity>(object : EntityInsertAdapter<MeasurementEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `measurements` (`measurement_id`,`measured_at`,`mission`,`trainer_fullname`,`assets_json`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MeasurementEntity) {
        bindMeasurementColumns(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<MeasurementEntity>() {
      protected override fun createQuery(): String = "UPDATE `measurements` SET `measurement_id` = ?,`measured_at` = ?,`mission` = ?,`trainer_fullname` = ?,`assets_json` = ? WHERE `measurement_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MeasurementEntity) {
        bindMeasurementColumns(statement, entity)
        statement.bindLong(6, entity.id)
      }
    })
    // The key is (measurement_id, measurement_type), so the UPDATE matches on both.
    this.__upsertAdapterOfMeasurementValueEntity = EntityUpsertAdapter<MeasurementValueEntity>(object : EntityInsertAdapter<MeasurementValueEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `measurement_value` (`measurement_id`,`measurement_type`,`value`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MeasurementValueEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, __commonEnumsConverter.fromMeasurementTypeToString(entity.type))
        statement.bindDouble(3, entity.value)
      }
    }, object : EntityDeleteOrUpdateAdapter<MeasurementValueEntity>() {
      protected override fun createQuery(): String = "UPDATE `measurement_value` SET `measurement_id` = ?,`measurement_type` = ?,`value` = ? WHERE `measurement_id` = ? AND `measurement_type` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MeasurementValueEntity) {
        statement.bindLong(1, entity.id)
        val _tmp: String = __commonEnumsConverter.fromMeasurementTypeToString(entity.type)
        statement.bindText(2, _tmp)
        statement.bindDouble(3, entity.value)
        statement.bindLong(4, entity.id)
        statement.bindText(5, _tmp)
      }
    })
    this.__upsertAdapterOfMeasurementListSessionItemEntity =
        EntityUpsertAdapter<MeasurementListSessionItemEntity>(MeasurementListSessionItemInsertAdapter(),
        MeasurementListSessionItemUpdateAdapter())
  }

  private fun bindMeasurementColumns(statement: SQLiteStatement, entity: MeasurementEntity) {
    statement.bindLong(1, entity.id)
    // A null from the timestamp converter is written as SQL NULL, which the NOT NULL column
    // rejects.
    val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.measuredAt)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmp)
    }
    val _tmpMission: String? = entity.mission
    if (_tmpMission == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpMission)
    }
    val _tmpTrainerName: String? = entity.trainerName
    if (_tmpTrainerName == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpTrainerName)
    }
    val _tmp_1: String? = __assetListConverter.value.fromAssetListToString(entity.images)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmp_1)
    }
  }

  public override fun getMeasurementsPagedForList(): PagingSource<Int, MeasurementFullJoin> {
    val _sql: String = """
        |
        |            SELECT * FROM measurements
        |            ORDER BY measured_at DESC, measurements.measurement_id DESC
        |        
        """.trimMargin()
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    // A change to either table invalidates the source; each page is this query wrapped with LIMIT
    // and OFFSET.
    return MeasurementsPagingSource(_rawQuery, this, __db, arrayOf("measurement_value",
        "measurements"))
  }

  public override fun getFullMeasurementsLimited(limit: Int): List<MeasurementFullJoin> {
    val _sql: String = """
        |
        |            SELECT * FROM measurements
        |            JOIN measurement_list_session_items ON measurement_list_session_items.measurement_id = measurements.measurement_id
        |            ORDER BY measured_at DESC, measurements.measurement_id DESC
        |            LIMIT ?
        |        
        """.trimMargin()
    // Not suspending: the read blocks the calling thread, in one transaction with the value
    // query.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, limit.toLong())
        readFullJoins(_connection, _stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getTotalMeasurementsCount(): Long {
    val _sql: String = "SELECT COUNT(*) FROM measurements"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT always returns one row.
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM measurements WHERE measurement_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM measurement_value"
    return performSuspending(__db, false, true) { _connection ->
      for (_sqlItem: String in arrayOf(_sql, "DELETE FROM measurements")) {
        val _stmt: SQLiteStatement = _connection.prepare(_sqlItem)
        try {
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public override suspend fun upsertHeads(entities: List<MeasurementEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMeasurementEntity.upsert(_connection, entities)
  }

  public override suspend fun upsertValues(entities: List<MeasurementValueEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMeasurementValueEntity.upsert(_connection, entities)
  }

  public override suspend fun upsertSessionItems(entities: List<MeasurementListSessionItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfMeasurementListSessionItemEntity.upsert(_connection, entities)
  }

  public override suspend fun clearSessionItems() {
    val _sql: String = "DELETE FROM measurement_list_session_items"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeFullById(id: Long): Flow<MeasurementFullJoin?> {
    val _sql: String = """
        |SELECT * FROM measurements
        |            WHERE
        |                measurements.measurement_id = ?
        |        
        """.trimMargin()
    // Emits null while the measurement is absent; a change to its values re-queries too.
    return createFlow(__db, true, arrayOf("measurement_value", "measurements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        readFullJoins(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAllMeasurementPoints(): Flow<List<MeasurementPointRow>> {
    val _sql: String = """
        |SELECT
        |            measurements.measurement_id AS measurementId,
        |            measurement_value.measurement_type AS type,
        |            measurements.measured_at AS measuredAt,
        |            measurement_value.value AS value
        |        FROM
        |            measurements
        |        JOIN
        |            measurement_value
        |        ON
        |            measurements.measurement_id = measurement_value.measurement_id
        |        ORDER BY
        |            measurements.measured_at DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("measurements", "measurement_value")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The result columns are fixed by the SELECT list, so they are read by position 0..3.
        val _result: MutableList<MeasurementPointRow> = mutableListOf()
        while (_stmt.step()) {
          val _tmpMeasurementId: Long = _stmt.getLong(0)
          val _tmpType: MeasurementType =
              __commonEnumsConverter.fromStringToMeasurementType(_stmt.getText(1))
          val _tmp: Long? = if (_stmt.isNull(2)) null else _stmt.getLong(2)
          val _tmpMeasuredAt: Instant = __instantLongConverter.formLongToInstant(_tmp)
              ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpValue: Double = _stmt.getDouble(3)
          _result.add(MeasurementPointRow(_tmpMeasurementId,_tmpType,_tmpMeasuredAt,_tmpValue))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFullById(id: Long): MeasurementFullJoin? {
    val _sql: String = """
        |SELECT * FROM measurements
        |            WHERE
        |                measurements.measurement_id = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        readFullJoins(_connection, _stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteValuesByMeasurementIds(ids: List<Long>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM measurement_value WHERE measurement_id IN (")
    // One placeholder per id.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun saveMeasurementsForSession(
    measurementFullJoins: List<MeasurementFullJoin>,
    sessionItems: List<MeasurementListSessionItemEntity>,
    clearSession: Boolean,
  ): Unit = performInTransactionSuspending(__db) {
    super@MeasurementDao_Impl.saveMeasurementsForSession(measurementFullJoins, sessionItems,
        clearSession)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun upsertAllJoins(joins: List<MeasurementFullJoin>): Unit = performInTransactionSuspending(__db) {
    super@MeasurementDao_Impl.upsertAllJoins(joins)
  }

  /**
   * Reads every head row of a prepared SELECT * on measurements in two passes: the first collects
   * the ids, then their values are fetched in one batch, and the second builds the joins in row
   * order.
   */
  private fun readFullJoins(_connection: SQLiteConnection, _stmt: SQLiteStatement):
      List<MeasurementFullJoin> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "measurement_id")
    val _columnIndexOfMeasuredAt: Int = getColumnIndexOrThrow(_stmt, "measured_at")
    val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
    val _columnIndexOfTrainerName: Int = getColumnIndexOrThrow(_stmt, "trainer_fullname")
    val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "assets_json")
    val _collectionMeasurements: LongSparseArray<MutableList<MeasurementValueEntity>> =
        LongSparseArray<MutableList<MeasurementValueEntity>>()
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
      if (!_collectionMeasurements.containsKey(_tmpKey)) {
        _collectionMeasurements.put(_tmpKey, mutableListOf())
      }
    }
    // Rewinds to the first row; the bound arguments are kept.
    _stmt.reset()
    __fetchRelationshipMeasurementValues(_connection, _collectionMeasurements)
    val _result: MutableList<MeasurementFullJoin> = mutableListOf()
    while (_stmt.step()) {
      val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
      val _tmp: Long? = if (_stmt.isNull(_columnIndexOfMeasuredAt)) null else _stmt.getLong(_columnIndexOfMeasuredAt)
      val _tmpMeasuredAt: Instant = __instantLongConverter.formLongToInstant(_tmp)
          ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
      val _tmpMission: String? = if (_stmt.isNull(_columnIndexOfMission)) null else _stmt.getText(_columnIndexOfMission)
      val _tmpTrainerName: String? = if (_stmt.isNull(_columnIndexOfTrainerName)) null else _stmt.getText(_columnIndexOfTrainerName)
      val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfImages)) null else _stmt.getText(_columnIndexOfImages)
      val _tmpImages: List<AssetEntityJson> = __assetListConverter.value.formStringToAssetList(_tmp_1)
          ?: error("Expected NON-NULL 'kotlin.collections.List<fitness.online.app.database.`data`.user.AssetEntityJson>', but it was NULL.")
      val _tmpMeasurementEntity: MeasurementEntity =
          MeasurementEntity(_tmpId,_tmpMeasuredAt,_tmpMission,_tmpTrainerName,_tmpImages)
      val _tmpMeasurements: MutableList<MeasurementValueEntity> =
          checkNotNull(_collectionMeasurements.get(_tmpId))
      _result.add(MeasurementFullJoin(_tmpMeasurementEntity,_tmpMeasurements))
    }
    return _result
  }

  /**
   * Fills the list of each key with the measurement_value rows of that measurement. Keys with no
   * values keep their empty list; rows whose key is not in the map are dropped.
   */
  internal fun __fetchRelationshipMeasurementValues(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<MeasurementValueEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Split large key sets so the query stays within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipMeasurementValues(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `measurement_id`,`measurement_type`,`value` FROM `measurement_value` WHERE `measurement_id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "measurement_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<MeasurementValueEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _tmpId: Long = _stmt.getLong(0)
          val _tmpType: MeasurementType =
              __commonEnumsConverter.fromStringToMeasurementType(_stmt.getText(1))
          val _tmpValue: Double = _stmt.getDouble(2)
          _tmpRelation.add(MeasurementValueEntity(_tmpId,_tmpType,_tmpValue))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * AssetListConverter is taken from the database, so it must be added to the builder; the
     * others are created here.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(AssetListConverter::class)
  }
}
