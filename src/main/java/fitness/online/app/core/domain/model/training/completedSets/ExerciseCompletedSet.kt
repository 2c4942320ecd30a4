/*
 * Describes one completed exercise set. From its stored fields it derives a local flag, a numeric
 * reading of the raw value and a zoned completion time.
 */
package fitness.online.app.core.domain.model.training.completedSets

import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.types.TrainingDayExerciseId
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.uuid.Uuid

data class ExerciseCompletedSet(
    val id: Long,
    val courseId: Long,
    val dayExerciseId: TrainingDayExerciseId,
    val completedHandbookExerciseId: Long,
    val completedSetUuid: Uuid,
    val completedAt: Instant,
    val completedRepeats: Int,
    val completedRawValue: String?,
    val comment: String?,
    val workoutUuid: Uuid?,
) {

    /**
     * A negative id marks the set as local, while zero or a positive id does not.
     */
    val isLocal = id < 0L
    /**
     * Text such as "12.5" gives 12.5f, while null or non-numeric text gives null from
     * toFloatOrNull, which orZero then handles.
     */
    val numericValue = completedRawValue?.toFloatOrNull().orZero()

    /**
     * The zoned time is computed once, at construction, with the system default zone, so a later
     * zone change does not update it.
     */
    val completedAtWithTimeZone: ZonedDateTime = completedAt.atZone(ZoneId.systemDefault())
}
