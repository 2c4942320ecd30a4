/*
 * Turns app workout and body-measurement values into Health Connect records ready for writing.
 * Every record is tagged as a manual entry whose client record id buildMetadata builds from a
 * kind, the caller's source id and a per-record suffix. All times carry no zone offset.
 */
package fitness.online.app.fit.google.health

import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import java.time.Instant

class GoogleHealthRecordMapper {

    companion object {
        private fun buildMetadata(kind: String, sourceId: String, suffix: String): Metadata {
            return Metadata.manualEntry(
                clientRecordId = buildString {
                    append("fitness-online:")
                    append(kind)
                    append(":")
                    append(sourceId)
                    append(":")
                    append(suffix)
                }
            )
        }
    }

    fun mapToActiveCaloriesBurnedRecord(
        calories: Int,
        startTime: Instant,
        endTime: Instant,
        sourceId: String
    ): ActiveCaloriesBurnedRecord {
        return ActiveCaloriesBurnedRecord(
            startTime = startTime,
            startZoneOffset = null,
            endTime = endTime,
            endZoneOffset = null,
            energy = Energy.kilocalories(calories.toDouble()),
            metadata = buildMetadata("workout", sourceId, "active-calories")
        )
    }

    fun mapToExerciseSessionRecord(
        startTime: Instant,
        endTime: Instant,
        title: String?,
        sourceId: String,
        totalWeightLiftedKg: Float?
    ): ExerciseSessionRecord {
        return ExerciseSessionRecord(
            startTime = startTime,
            startZoneOffset = null,
            endTime = endTime,
            endZoneOffset = null,
            metadata = buildMetadata("workout", sourceId, "session"),
            exerciseType = if ((totalWeightLiftedKg ?: 0f) > 0f)
                ExerciseSessionRecord.EXERCISE_TYPE_STRENGTH_TRAINING
            else ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT,
            title = title
        )
    }

    fun mapToHeightRecord(heightCm: Double, time: Instant, sourceId: String): HeightRecord {
        return HeightRecord(
            time = time,
            zoneOffset = null,
            height = Length.meters(heightCm / 100),
            metadata = buildMetadata("measurement", sourceId, "height")
        )
    }

    fun mapToWeightRecord(weightKg: Double, time: Instant, sourceId: String): WeightRecord {
        return WeightRecord(
            time = time,
            zoneOffset = null,
            weight = Mass.kilograms(weightKg),
            metadata = buildMetadata("measurement", sourceId, "weight")
        )
    }

}
