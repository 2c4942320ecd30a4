/*
 * Maps one row of the training_days table to an immutable Kotlin object and converts it to and
 * from the domain TrainingDay, copying each of its thirteen fields one to one.
 */
package fitness.online.app.database.data.training.day

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import java.time.Instant

/**
 * Properties without ColumnInfo (status, title, position) take their own names as column names,
 * and the SQL in TrainingDayDao_Impl uses those names.
 */
@Entity(tableName = "training_days")
data class TrainingDayEntity(

    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    val id: Long,

    @ColumnInfo(name = COLUMN_COURSE_ID)
    val courseId: Long,

    val status: TrainingDayStatus,

    val title: String?,

    @ColumnInfo(name = "is_locked")
    val isLocked: Boolean,

    @ColumnInfo(name = "ready_to_unlock")
    val isReadyToUnlock: Boolean,

    @ColumnInfo(name = "percentage")
    val completePercent: Int,

    @ColumnInfo(name = "unlocked_at")
    val unlockedAt: Instant?,

    val position: Int,

    @ColumnInfo(name = "estimated_duration")
    val estimatedDuration: Int,

    @ColumnInfo(name = "skip_possibility")
    val skipState: TrainingDaySkipState,

    @ColumnInfo(name = "skip_unlocked_at")
    val skipUnlockedAt: Instant?,

    @ColumnInfo(name = "progress_reset_at")
    val progressResetAt: Instant?
) {

    companion object {

        /**
         * Name of the primary-key column, which the DAO's lookups and deletes by id filter on.
         */
        const val COLUMN_ID: String = "day_id"
        const val COLUMN_COURSE_ID: String = "course_id"

        /**
         * Named arguments make the order irrelevant here; the domain's estimatedDurationSecs goes
         * into estimated_duration, so that column holds seconds.
         */
        fun fromDomain(trainingDay: TrainingDay): TrainingDayEntity =
            TrainingDayEntity(
                completePercent = trainingDay.completePercent,
                courseId = trainingDay.courseId,
                id = trainingDay.id,
                estimatedDuration = trainingDay.estimatedDurationSecs,
                isLocked = trainingDay.isLocked,
                isReadyToUnlock = trainingDay.isReadyToUnlock,
                position = trainingDay.position,
                skipState = trainingDay.skipState,
                skipUnlockedAt = trainingDay.skipUnlockedAt,
                status = trainingDay.status,
                title = trainingDay.title,
                unlockedAt = trainingDay.unlockedAt,
                progressResetAt = trainingDay.progressResetAt
            )
    }

    /**
     * Inverse of fromDomain: turning a TrainingDay into an entity and back gives the same values
     * for these thirteen fields.
     */
    fun toDomain(): TrainingDay =
        TrainingDay(
            completePercent = completePercent,
            courseId = courseId,
            id = id,
            estimatedDurationSecs = estimatedDuration,
            isLocked = isLocked,
            isReadyToUnlock = isReadyToUnlock,
            position = position,
            skipState = skipState,
            skipUnlockedAt = skipUnlockedAt,
            status = status,
            title = title,
            unlockedAt = unlockedAt,
            progressResetAt = progressResetAt
        )
}
