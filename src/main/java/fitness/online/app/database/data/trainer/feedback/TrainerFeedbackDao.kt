/*
 * Room access to a trainer's cached first page of recalls and its aggregate stats, both keyed by
 * trainer_id. replaceFirstPage joins the delete, insert and stats calls in one transaction, so a
 * reader sees either the old page and stats or the new ones.
 */
package fitness.online.app.database.data.trainer.feedback

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface TrainerFeedbackDao {

    @Query("SELECT * FROM trainer_stats WHERE trainer_id = :trainerId")
    suspend fun getStats(trainerId: Long): TrainerStatsEntity?

    @Upsert
    suspend fun upsertStats(stats: TrainerStatsEntity)

    @Query("DELETE FROM trainer_stats WHERE trainer_id = :trainerId")
    suspend fun deleteStatsByTrainerId(trainerId: Long)

    @Query("SELECT * FROM recalls WHERE trainer_id = :trainerId ORDER BY ordinal")
    suspend fun getFirstPage(trainerId: Long): List<RecallEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecalls(recalls: List<RecallEntity>)

    @Query("DELETE FROM recalls WHERE trainer_id = :trainerId")
    suspend fun deleteRecallsByTrainerId(trainerId: Long)

    /**
     * Deleting first removes recalls missing from the new list, and an empty list leaves the
     * trainer with none. Null stats delete the stored row, so old figures do not outlive the page.
     */
    @Transaction
    suspend fun replaceFirstPage(
        trainerId: Long,
        recalls: List<RecallEntity>,
        stats: TrainerStatsEntity?,
    ) {
        deleteRecallsByTrainerId(trainerId)
        insertRecalls(recalls)
        if (stats != null) {
            upsertStats(stats)
        } else {
            deleteStatsByTrainerId(trainerId)
        }
    }
}
