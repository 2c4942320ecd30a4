/*
 * Room row for one measurement head; its id comes from the caller rather than being generated, and
 * the measured time and image list are stored through type converters.
 */
package fitness.online.app.database.data.measurement

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fitness.online.app.database.data.user.AssetEntityJson
import java.time.Instant

@Entity(
    tableName = "measurements",
)
data class MeasurementEntity(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(COLUMN_ID) val id: Long,
    @ColumnInfo("measured_at") val measuredAt: Instant,
    @ColumnInfo("mission") val mission: String?,
    @ColumnInfo("trainer_fullname") val trainerName: String?,
    @ColumnInfo("assets_json") val images: List<AssetEntityJson>,
) {
    companion object {
        const val COLUMN_ID = "measurement_id"
    }
}
