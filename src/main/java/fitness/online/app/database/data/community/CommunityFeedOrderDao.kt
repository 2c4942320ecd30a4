/*
 * Stores user ids by position and reads them back in position order; replaceAll swaps the whole
 * list in one transaction.
 */
package fitness.online.app.database.data.community

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface CommunityFeedOrderDao {

    @Query("SELECT user_id FROM community_feed_order ORDER BY position")
    suspend fun getOrderedUserIds(): List<Long>

    @Upsert
    suspend fun upsertAll(items: List<CommunityFeedOrderEntity>)

    @Query("DELETE FROM community_feed_order")
    suspend fun deleteAll()

    @Transaction
    suspend fun replaceAll(items: List<CommunityFeedOrderEntity>) {
        // Clearing first stops stale rows from surviving, because upsert keys on position: saving
        // 2 ids over 5 stored ones would otherwise keep positions 2 to 4.
        deleteAll()
        upsertAll(items)
    }
}
