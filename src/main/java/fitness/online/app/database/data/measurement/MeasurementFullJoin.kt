/*
 * Room relation result that loads one MeasurementEntity together with every MeasurementValueEntity
 * whose measurement_id matches its id.
 */
package fitness.online.app.database.data.measurement

import androidx.room.Embedded
import androidx.room.Relation

class MeasurementFullJoin(
        @Embedded
        val measurementEntity: MeasurementEntity,
        @Relation(
                parentColumn = MeasurementEntity.COLUMN_ID,
                entityColumn = MeasurementValueEntity.COLUMN_ID
        )
        val measurements: List<MeasurementValueEntity>
)
