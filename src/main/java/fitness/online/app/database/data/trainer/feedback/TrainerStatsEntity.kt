/*
 * Room entity holding one row of rating statistics per trainer in the trainer_stats table.
 */
package fitness.online.app.database.data.trainer.feedback

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because trainer_id is the primary key, each trainer has at most one row, and average and the
 * five rating columns are stored as floats.
 */
@Entity(tableName = "trainer_stats")
data class TrainerStatsEntity(
    @PrimaryKey @ColumnInfo("trainer_id") val trainerId: Long,
    @ColumnInfo("average") val average: Float,
    @ColumnInfo("total_recalls") val totalRecalls: Int,
    @ColumnInfo("rating_one") val ratingOne: Float,
    @ColumnInfo("rating_two") val ratingTwo: Float,
    @ColumnInfo("rating_three") val ratingThree: Float,
    @ColumnInfo("rating_four") val ratingFour: Float,
    @ColumnInfo("rating_five") val ratingFive: Float
)
