/*
 * Loads one measurement by id together with its measurement values, running a query on a SQLite
 * connection. It reads the matching row twice. The first pass stores the row's id as a key in a
 * sparse array, and the DAO's relationship fetch runs against that array. After a reset, the
 * second pass builds the entity and pairs it with the list under the same key. The result is null
 * when no row matches, and the statement is closed on every path.
 */
package app.database.measurement

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.measurement.MeasurementDao_Impl
import fitness.online.app.database.data.measurement.MeasurementEntity
import fitness.online.app.database.data.measurement.MeasurementFullJoin
import fitness.online.app.database.data.measurement.MeasurementValueEntity
import fitness.online.app.database.data.user.AssetEntityJson
import java.time.Instant

class MeasurementFullJoinLoader(
  val measurementId: Long,
  val dao: MeasurementDao_Impl,
  val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  override fun invoke(connection: SQLiteConnection): Any? {
    // LIMIT 1 means the key-collecting loop sees at most one row.
    val statementSql = "SELECT * FROM measurements WHERE measurement_id = ? LIMIT 1"
    val statement = connection.prepare(statementSql)
    try {
      statement.bindLong(1, measurementId)
      // Column indexes are resolved once by name, so a missing column throws before any row is
      // read.
      val columnIndexOrThrow = getColumnIndexOrThrow(statement, "measurement_id")
      val columnIndexOrThrow1 = getColumnIndexOrThrow(statement, "measured_at")
      val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "mission")
      val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "trainer_fullname")
      val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "assets_json")
      // Each collected measurement id maps to a list that starts empty before the relationship
      // fetch runs.
      val _collectionMeasurements = LongSparseArray<MutableList<MeasurementValueEntity>>()
      while (statement.step()) {
        val _tmpKey: Long = statement.getLong(columnIndexOrThrow)
        // The containsKey check keeps a repeated id from replacing a list that is already stored.
        if (!_collectionMeasurements.containsKey(_tmpKey)) {
          _collectionMeasurements.put(_tmpKey, ArrayList())
        }
      }
      // Resetting rewinds the statement so the second step reads the same row again from the
      // start.
      statement.reset()
      dao.__fetchRelationshipMeasurementValues(connection, _collectionMeasurements)
      val _result: MeasurementFullJoin?
      if (statement.step()) {
        val _tmpEntityId: Long = statement.getLong(columnIndexOrThrow)
        val _tmpInstant: Long? =
          if (statement.isNull(columnIndexOrThrow1)) null
          else statement.getLong(columnIndexOrThrow1)
        val _tmpMeasuredAt: Instant? = dao.__instantLongConverter.formLongToInstant(_tmpInstant)
        // A null Instant from the converter throws, because the entity requires a non-null
        // measured time.
        if (_tmpMeasuredAt == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          val _tmpMission: String?
          if (statement.isNull(columnIndexOrThrow2)) {
            _tmpMission = null
          } else {
            _tmpMission = statement.getText(columnIndexOrThrow2)
          }
          val _tmpTrainerFullName: String?
          if (statement.isNull(columnIndexOrThrow3)) {
            _tmpTrainerFullName = null
          } else {
            _tmpTrainerFullName = statement.getText(columnIndexOrThrow3)
          }
          val _tmpAssetsJson: String?
          if (statement.isNull(columnIndexOrThrow4)) {
            _tmpAssetsJson = null
          } else {
            _tmpAssetsJson = statement.getText(columnIndexOrThrow4)
          }
          val _tmpAssets: List<AssetEntityJson>? =
            dao.__assetListConverter.value.formStringToAssetList(_tmpAssetsJson)
          // The asset converter must return a list; a null return throws instead of building the
          // entity.
          if (_tmpAssets == null) {
            throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<fitness.online.app.database.`data`.user.AssetEntityJson>', but it was NULL.")
          } else {
            val _tmpMeasurementEntity: MeasurementEntity = MeasurementEntity(_tmpEntityId,
                _tmpMeasuredAt, _tmpMission, _tmpTrainerFullName, _tmpAssets)
            val _collectionMeasurements_1: List<MeasurementValueEntity>? =
              _collectionMeasurements.get(statement.getLong(columnIndexOrThrow))
            if (_collectionMeasurements_1 == null) {
              error("Required value was null.")
            } else {
              _result = MeasurementFullJoin(_tmpMeasurementEntity, _collectionMeasurements_1)
            }
          }
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when one of the null checks throws.
      statement.close()
    }
  }
}
