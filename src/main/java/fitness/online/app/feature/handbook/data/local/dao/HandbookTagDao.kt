/*
 * Declares the Room operations on the `tags` table: replace-on-conflict batch insert, read all,
 * read by id and delete by id; getTagById returns null when no row has that id.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity

@Dao
interface HandbookTagDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(tags: List<HandbookTagEntity>)

    @Query("SELECT * FROM tags")
    suspend fun getAllTags(): List<HandbookTagEntity>

    @Query("SELECT * FROM tags WHERE id = :id")
    suspend fun getTagById(id: Long): HandbookTagEntity?

    @Query("DELETE FROM tags WHERE id = :id")
    suspend fun deleteTagById(id: Long)
}
