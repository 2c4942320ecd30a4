/*
 * Room data-access interface for the trainer_services table. It reads a trainer's services sorted
 * by position, either once through suspend queries or as a Flow that Room re-runs when the table
 * changes. Writes replace any row with the same primary key, and replaceForTrainer swaps a
 * trainer's whole list inside one transaction.
 */
package fitness.online.app.database.data.trainer.service

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface TrainerServiceDao {
    @Query(
        """
        SELECT * FROM trainer_services
        WHERE trainer_id = :trainerId
        ORDER BY position ASC
        """
    )
    suspend fun getByTrainerId(trainerId: Long): List<TrainerServiceEntity>

    @Query("SELECT * FROM trainer_services WHERE id = :id")
    suspend fun getById(id: Long): TrainerServiceEntity?

    @Query(
        """
        SELECT * FROM trainer_services
        WHERE trainer_id = :trainerId
        ORDER BY position ASC
        """
    )
    fun observeByTrainerId(trainerId: Long): Flow<List<TrainerServiceEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: TrainerServiceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(items: List<TrainerServiceEntity>)

    @Transaction
    suspend fun replaceForTrainer(trainerId: Long, items: List<TrainerServiceEntity>) {
        // Deleting first removes rows whose ids are missing from items. REPLACE alone would leave
        // those stale rows in place.
        deleteByTrainerId(trainerId)
        upsertAll(items)
    }

    @Query("DELETE FROM trainer_services WHERE trainer_id = :trainerId")
    suspend fun deleteByTrainerId(trainerId: Long)
}
