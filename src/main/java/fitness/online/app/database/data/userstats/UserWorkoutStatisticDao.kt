/*
 * Room access to cached per-user workout statistics in user_workout_statistics. The reads filter
 * by user_id, and optionally also by group type and period type. observeAllByUserId returns a Flow
 * that emits again after each change to the table. The suspend reads return one snapshot.
 * replaceAllByUserId replaces one user's whole set at once, while deleteAll clears the rows of
 * every user.
 */
package fitness.online.app.database.data.userstats

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType
import kotlinx.coroutines.flow.Flow

@Dao
interface UserWorkoutStatisticDao {
    /**
     * REPLACE deletes any existing row whose key conflicts and then inserts the new one, so
     * sending the same statistic again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<UserWorkoutStatisticsEntity>)

    @Query("SELECT * FROM user_workout_statistics WHERE user_id = :userId")
    fun observeAllByUserId(userId: Long): Flow<List<UserWorkoutStatisticsEntity>>

    @Query("SELECT * FROM user_workout_statistics WHERE user_id = :userId")
    suspend fun getAllByUserId(userId: Long): List<UserWorkoutStatisticsEntity>

    @Query("SELECT * FROM user_workout_statistics WHERE user_id = :userId AND group_type = :groupType")
    suspend fun getByUserIdAndGroupType(
        userId: Long,
        groupType: WorkoutStatisticGroupType,
    ): List<UserWorkoutStatisticsEntity>

    @Query(
        """
            SELECT * FROM user_workout_statistics 
            WHERE user_id = :userId 
            AND group_type = :groupType
            AND period_type = :periodType
        """
    )
    suspend fun getByUserIdGroupTypeAndPeriodType(
        userId: Long,
        groupType: WorkoutStatisticGroupType,
        periodType: WorkoutStatisticPeriodType,
    ): List<UserWorkoutStatisticsEntity>

    @Query("DELETE FROM user_workout_statistics WHERE user_id = :userId")
    suspend fun deleteByUserId(userId: Long)

    // Runs delete and insert in one transaction
    @Transaction
    suspend fun replaceAllByUserId(userId: Long, entities: List<UserWorkoutStatisticsEntity>) {
        // Deleting first drops rows absent from the new list. Given an empty list, the user is
        // left with no rows.
        deleteByUserId(userId)
        upsertAll(entities)
    }

    @Query("DELETE FROM user_workout_statistics")
    suspend fun deleteAll()
}
