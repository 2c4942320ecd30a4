/*
 * Upserts a list of entities on a SQLite connection through one of three DAO upsert adapters
 * chosen by kind: 0 measurements, 1 measurement values, and any other value list-session items.
 * The caller must pass elements matching the chosen adapter.
 */
package app.database.measurement

import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.measurement.MeasurementDao_Impl

class MeasurementUpsertTask(
  val dao: MeasurementDao_Impl,
  val entities: List<*>,
  val kind: Int,
) : Function1<SQLiteConnection, Unit> {
  // The element type of the list depends on which adapter is selected by kind.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(connection: SQLiteConnection) {
    when (kind) {
      0 -> {
        dao.__upsertAdapterOfMeasurementEntity.upsert(connection, entities as List<Nothing>)
      }
      1 -> {
        dao.__upsertAdapterOfMeasurementValueEntity.upsert(connection, entities as List<Nothing>)
      }
      else -> {
        dao.__upsertAdapterOfMeasurementListSessionItemEntity.upsert(connection, entities as List<Nothing>)
      }
    }
  }
}
