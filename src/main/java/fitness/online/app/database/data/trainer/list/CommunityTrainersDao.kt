/*
 * Room DAO for a single cached page of community trainers, which it reads back sorted by position.
 */
package fitness.online.app.database.data.trainer.list

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface CommunityTrainersDao {

    @Query("SELECT * FROM community_trainers ORDER BY position ASC")
    suspend fun getFirstPage(): List<CommunityTrainerEntity>

    @Upsert
    suspend fun upsertAll(items: List<CommunityTrainerEntity>)

    @Query("DELETE FROM community_trainers")
    suspend fun deleteAll()

    // Clears the stored page before writing the new one.
    @Transaction
    suspend fun replaceFirstPage(
        items: List<CommunityTrainerEntity>
    ) {
        // Deleting first removes trainers missing from the new page, and the transaction rolls the
        // delete back if the upsert fails.
        deleteAll()
        // Upsert updates on a repeated id, so for a duplicate id in items the later entry wins.
        upsertAll(items)
    }
}
