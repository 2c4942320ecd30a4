/*
 * Declares the suspending insert, lookup, listing and delete operations on the faqs table, which
 * HandbookFaqDao_Impl implements.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity

public interface HandbookFaqDao {
  /**
   * Replace on conflict: inserting an FAQ whose id is already stored overwrites that row instead
   * of failing.
   */
  @Insert(onConflict = REPLACE)
  public suspend fun insertFaqs(faqs: List<HandbookFaqEntity>)

  @Query("SELECT * FROM faqs WHERE id = :id")
  public suspend fun getFaqById(id: Long): HandbookFaqEntity?

  @Query("SELECT * FROM faqs")
  public suspend fun getAllFaqs(): List<HandbookFaqEntity>

  @Query("DELETE FROM faqs WHERE id = :id")
  public suspend fun deleteFaqById(id: Long)
}
