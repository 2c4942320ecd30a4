/*
 * Declares the Room queries on pending_workout_results: a live read and a one-shot read of every
 * row, an upsert, and three deletes. The deletes take a guid list, a guid list plus an action, or
 * nothing, which clears the table.
 */
package fitness.online.app.database.data.training.result.pending

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

/**
 * Room builds the implementation; the SQL strings below fix which columns each call touches.
 */
@Dao
interface PendingWorkoutResultDao {

    @Query("SELECT * FROM pending_workout_results")
    fun observeAll(): Flow<List<PendingWorkoutResultEntity>>

    @Query("SELECT * FROM pending_workout_results")
    suspend fun getAll(): List<PendingWorkoutResultEntity>

    @Upsert
    suspend fun upsert(entity: PendingWorkoutResultEntity)

    @Query("DELETE FROM pending_workout_results WHERE pending_guid IN (:guids)")
    suspend fun deleteByGuids(guids: List<Uuid>)

    /**
     * Removes a listed guid's row only if its action column also equals withAction.
     */
    @Query("DELETE FROM pending_workout_results WHERE pending_guid IN (:guids) AND `action` = :withAction")
    suspend fun deleteByGuids(guids: List<Uuid>, withAction: PendingWorkoutResultAction)

    @Query("DELETE FROM pending_workout_results")
    suspend fun deleteAll()
}
