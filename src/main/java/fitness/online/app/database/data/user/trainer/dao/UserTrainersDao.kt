/*
 * Declares the Room queries for trainer data. The upserts write users_trainer_data rows. The reads
 * select users_core rows by user_id and return each one wrapped with its related rows as a
 * UserTrainerJoin, either once or as a Flow.
 */
package fitness.online.app.database.data.user.trainer.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity
import fitness.online.app.database.data.user.trainer.joins.UserTrainerJoin

import kotlinx.coroutines.flow.Flow

@Dao
interface UserTrainersDao {

    @Upsert
    suspend fun upsertTrainers(entities: List<UserV2TrainerDataEntity>)

    @Upsert
    suspend fun upsertTrainer(entity: UserV2TrainerDataEntity)

    @Transaction
    @Query("SELECT * from users_core WHERE user_id in (:userIds)")
    suspend fun getTrainersByIds(userIds: List<Long>): List<UserTrainerJoin>

    @Transaction
    @Query("SELECT * FROM users_core WHERE user_id=:userId")
    suspend fun getTrainerById(userId: Long): UserTrainerJoin?

    @Transaction
    @Query("SELECT * FROM users_core WHERE user_id=:userId")
    fun observeTrainerById(userId: Long): Flow<UserTrainerJoin?>
}
