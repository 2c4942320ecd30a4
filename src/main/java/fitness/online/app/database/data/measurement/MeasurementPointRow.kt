/*
 * Room query result rather than a table: each row flattens one stored measurement value into a
 * point with its id, type, time and value. The column names must match the aliases the query
 * selects.
 */
package fitness.online.app.database.data.measurement

import androidx.room.ColumnInfo
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import java.time.Instant

/**
 * measurementId maps to the session-item column name. This works for value rows too, because both
 * classes name the column "measurement_id".
 */
data class MeasurementPointRow(
        @ColumnInfo(MeasurementListSessionItemEntity.COLUMN_MEASUREMENT_ID)
        val measurementId: Long,
        @ColumnInfo(MeasurementValueEntity.COLUMN_TYPE)
        val type: MeasurementType,
        @ColumnInfo(COLUMN_CREATED_AT)
        val measuredAt: Instant,
        @ColumnInfo(COLUMN_VALUE)
        val value: Double
){
    companion object {
        /**
         * Result column names the query aliases to; the value column keeps its table name.
         */
        const val COLUMN_CREATED_AT = "measured_at"
        const val COLUMN_VALUE = MeasurementValueEntity.COLUMN_VALUE
    }
}
