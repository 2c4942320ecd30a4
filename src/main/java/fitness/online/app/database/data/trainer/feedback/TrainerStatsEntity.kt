package fitness.online.app.database.data.trainer.feedback

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * trainerId is the primary key, so each trainer has at most one stats row.
 */
@Entity(tableName = "trainer_stats")
data class TrainerStatsEntity(
    @PrimaryKey
    val trainerId: Long,
    val average: Float,
    val totalRecalls: Int,
    val ratingOne: Float,
    val ratingTwo: Float,
    val ratingThree: Float,
    val ratingFour: Float,
    val ratingFive: Float
)
