/*
 * Room table of numeric values keyed by measurement id and type. The id column is indexed for
 * per-measurement lookups, such as the relation in MeasurementFullJoin.
 */
package fitness.online.app.database.data.measurement

import androidx.room.ColumnInfo
import androidx.room.Entity
import fitness.online.app.core.domain.model.measurement.type.MeasurementType

// One value per measurement and type
@Entity(tableName = MeasurementValueEntity.TABLE_NAME, primaryKeys = [MeasurementValueEntity.COLUMN_ID, MeasurementValueEntity.COLUMN_TYPE])
data class MeasurementValueEntity(
        @ColumnInfo(name = COLUMN_ID, index = true)
        val id: Long,
        @ColumnInfo(name = COLUMN_TYPE)
        val type: MeasurementType,
        @ColumnInfo(name = COLUMN_VALUE)
        val value: Double
){
    companion object {
        const val COLUMN_ID = "measurement_id"
        const val COLUMN_TYPE = "measurement_type"
        const val TABLE_NAME = "measurement_value"
        /**
         * This is an alias of COLUMN_ID, so both names refer to the same measurement_id column.
         */
        const val COLUMN_MEASUREMENT_ID = COLUMN_ID
        const val COLUMN_VALUE = "value"
    }
}
