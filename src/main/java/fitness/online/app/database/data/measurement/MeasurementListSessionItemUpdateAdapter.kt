/*
 * Updates a session-list row keyed by measurement_id; since that is the only column, the same id
 * is bound both as the new value and as the key in the WHERE clause.
 */
package fitness.online.app.database.data.measurement

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class MeasurementListSessionItemUpdateAdapter :
    EntityDeleteOrUpdateAdapter<MeasurementListSessionItemEntity>() {
  protected override fun createQuery(): String =
      "UPDATE `measurement_list_session_items` SET `measurement_id` = ? WHERE `measurement_id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MeasurementListSessionItemEntity) {
    statement.bindLong(1, entity.measurementId)
    statement.bindLong(2, entity.measurementId)
  }
}
