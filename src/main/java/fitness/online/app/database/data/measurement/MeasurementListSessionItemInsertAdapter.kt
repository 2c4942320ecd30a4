/*
 * Writes one session-list row by binding the entity's measurementId to the single placeholder of a
 * plain INSERT into the session table.
 */
package fitness.online.app.database.data.measurement

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class MeasurementListSessionItemInsertAdapter :
    EntityInsertAdapter<MeasurementListSessionItemEntity>() {
  protected override fun createQuery(): String =
      "INSERT INTO `measurement_list_session_items` (`measurement_id`) VALUES (?)"

  protected override fun bind(statement: SQLiteStatement, entity: MeasurementListSessionItemEntity) {
    statement.bindLong(1, entity.measurementId)
  }
}
