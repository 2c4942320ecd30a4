package fitness.online.app.database.data.userstats.entites

import androidx.room.Entity
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType

/**
 * One named percent of one period of one breakdown for a user. The four-part key allows a single
 * percent per name within a user, group type and period type.
 */
@Entity(
    tableName = "user_workout_statistics",
    primaryKeys = ["userId", "groupType", "periodType", "name"]
)
data class UserWorkoutStatisticsEntity(
    val userId: Long,
    val groupType: WorkoutStatisticGroupType,
    val periodType: WorkoutStatisticPeriodType,
    val name: String,
    val percent: Float
)
