/*
 * Declares access to the product_tags table: a batch insert that replaces rows with the same id, a
 * read of all tags, a read of one tag by id, and a delete by id.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity

@Dao
interface HandbookProductTagDao {
    /**
     * REPLACE means a tag whose id is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProductTags(tags: List<HandbookProductTagEntity>)

    @Query("SELECT * FROM product_tags")
    suspend fun getAllProductTags(): List<HandbookProductTagEntity>

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM product_tags WHERE id = :id")
    suspend fun getProductTagById(id: Long): HandbookProductTagEntity?

    @Query("DELETE FROM product_tags WHERE id = :id")
    suspend fun deleteProductTagById(id: Long)
}
