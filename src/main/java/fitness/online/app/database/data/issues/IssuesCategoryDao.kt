/*
 * Room queries for issue categories: one-shot and observed reads, bulk insert, clearing, and
 * atomic replacement.
 */
package fitness.online.app.database.data.issues

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface IssuesCategoryDao {

    @Query("SELECT * FROM issue_categories")
    suspend fun getAll(): List<IssueCategoryEntity>

    @Query("SELECT * FROM issue_categories")
    fun observeAll(): Flow<List<IssueCategoryEntity>>

    /**
     * A row whose id already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<IssueCategoryEntity>)

    @Query("DELETE FROM issue_categories")
    suspend fun deleteAll()

    /**
     * Delete and insert share one transaction, so a failed insert rolls back the delete and the
     * old rows remain.
     */
    @Transaction
    suspend fun replaceAll(items: List<IssueCategoryEntity>) {
        deleteAll()
        insertAll(items)
    }
}
