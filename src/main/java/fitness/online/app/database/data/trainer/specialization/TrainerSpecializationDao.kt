/*
 * Reads, observes and replaces rows of the trainer_specializations table through Room.
 */
package fitness.online.app.database.data.trainer.specialization

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface TrainerSpecializationDao {

    /**
     * Emits again each time the table is written.
     */
    @Query("SELECT * FROM trainer_specializations")
    fun observeAll(): Flow<List<TrainerSpecializationEntity>>

    @Query("SELECT * FROM trainer_specializations")
    suspend fun getAll(): List<TrainerSpecializationEntity>

    @Upsert
    suspend fun upsertAll(items: List<TrainerSpecializationEntity>)

    @Query("DELETE FROM trainer_specializations")
    suspend fun deleteAll()

    /**
     * Delete and upsert commit together, so if upsertAll throws, the old rows stay; an empty list
     * leaves the table empty.
     */
    @Transaction
    suspend fun replaceAll(items: List<TrainerSpecializationEntity>) {
        deleteAll()
        upsertAll(items)
    }
}
