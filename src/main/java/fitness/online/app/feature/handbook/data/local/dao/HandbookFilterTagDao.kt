/*
 * Declares the suspending insert, lookup, listing and delete operations on the filter_tags table.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity

public interface HandbookFilterTagDao {
  /**
   * Replace on conflict: a tag whose id is already stored is overwritten by the new one.
   */
  @Insert(onConflict = REPLACE)
  public suspend fun insertFilterTags(filterTags: List<HandbookFilterTagEntity>)

  /**
   * Returns null when no tag has this id.
   */
  @Query("SELECT * FROM filter_tags WHERE id = :id")
  public suspend fun getFilterTagById(id: Long): HandbookFilterTagEntity?

  @Query("SELECT * FROM filter_tags")
  public suspend fun getAllFilterTags(): List<HandbookFilterTagEntity>

  /**
   * Deleting an id that is not stored changes nothing.
   */
  @Query("DELETE FROM filter_tags WHERE id = :id")
  public suspend fun deleteFilterTagById(id: Long)
}
