/*
 * Declares the Room queries on chat_list_server_state, which is keyed by user_id. They read the
 * rows for a set of companions, insert one row without overwriting, upsert a batch, prune rows
 * outside a kept set, or clear the table.
 */
package fitness.online.app.database.data.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface ChatListServerStateDao {
    @Query("SELECT * FROM chat_list_server_state WHERE user_id IN (:companionUserIds)")
    suspend fun getByCompanionUserIds(companionUserIds: List<Long>): List<ChatListServerStateEntity>

    /** [OnConflictStrategy.IGNORE]: при конфликте по `user_id` существующая строка сохраняется. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnore(state: ChatListServerStateEntity): Long

    /**
     * Inserts each state and, when a state conflicts on user_id, overwrites the existing row
     * instead.
     */
    @Upsert
    suspend fun upsert(states: List<ChatListServerStateEntity>)

    /** `:companionUserIds` пустой → `NOT IN ()` истинно для всех строк → удаляет всё. */
    @Query("DELETE FROM chat_list_server_state WHERE user_id NOT IN (:companionUserIds)")
    suspend fun deleteByCompanionUserIdsNotIn(companionUserIds: List<Long>)

    @Query("DELETE FROM chat_list_server_state")
    suspend fun deleteAll()
}
