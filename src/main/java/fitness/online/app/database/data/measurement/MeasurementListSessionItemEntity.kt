/*
 * Room table that stores only measurement ids. The id is a non-generated primary key, so callers
 * must supply it, and each measurement appears at most once.
 */
package fitness.online.app.database.data.measurement

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = MeasurementListSessionItemEntity.TABLE_NAME)
data class MeasurementListSessionItemEntity(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = COLUMN_MEASUREMENT_ID)
        val measurementId: Long,
){
    companion object {
        const val TABLE_NAME = "measurement_list_session_items"
        const val COLUMN_MEASUREMENT_ID = "measurement_id"
    }
}
