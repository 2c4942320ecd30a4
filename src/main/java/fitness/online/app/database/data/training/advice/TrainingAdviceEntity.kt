/*
 * Room row for one training advice, indexed by course id to serve the DAO's per-course select and
 * delete, with mappers to and from the domain TrainingAdvice.
 */
package fitness.online.app.database.data.training.advice

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.core.domain.model.training.advice.TrainingAdviceType
import java.time.Instant

@Entity(
    tableName = "training_advices",
    indices = [Index(TrainingAdviceEntity.COLUMN_COURSE_ID)]
)
data class TrainingAdviceEntity(
    @PrimaryKey
    @ColumnInfo(COLUMN_ID)
    val id: Long,
    @ColumnInfo(COLUMN_COURSE_ID)
    val courseId: Long,
    val title: String,
    val body: String,
    val type: TrainingAdviceType,
    val createdAt: Instant?,
    val updatedAt: Instant?,
) {

    fun toDomain(): TrainingAdvice = TrainingAdvice(
        id = id,
        courseId = courseId,
        title = title,
        body = body.takeIf { it.isNotBlank() },
        type = type,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )

    companion object {
        fun fromDomain(advice: TrainingAdvice): TrainingAdviceEntity {
            return TrainingAdviceEntity(
                id = advice.id,
                courseId = advice.courseId,
                title = advice.title,
                body = advice.body.orEmpty(),
                type = advice.type,
                createdAt = advice.createdAt,
                updatedAt = advice.updatedAt,
            )
        }

        const val COLUMN_ID = "advice_id"
        const val COLUMN_COURSE_ID = "course_id"
    }
}
