/*
 * Declares database access for exercise filters and the tags linked to them. Filter rows live in
 * exercise_filters and their tag links in exercise_filter_tags. Reads for one filter_id are typed
 * as HandbookFilterWithTagsEntity. The two default methods combine the single-table calls into
 * transactions, so a filter and its links are written together, and on deletion the links go
 * before the filter row.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagCrossRef
import fitness.online.app.feature.handbook.data.local.entity.HandbookFilterWithTagsEntity
import kotlinx.coroutines.flow.Flow
import org.intellij.lang.annotations.Language

/** Exercise-filter relations. */
public interface HandbookExerciseFilterDao {
  /**
   * Replace on conflict: inserting a filter whose key is already stored overwrites that row.
   */
  @Insert(onConflict = REPLACE)
  public suspend fun insertFilter(filter: HandbookExerciseFilterEntity)

  /**
   * Links that conflict with stored ones replace them; existing links not in the list are left as
   * they are.
   */
  @Insert(onConflict = REPLACE)
  public suspend fun insertFilterTagCrossRefs(crossRefs: List<HandbookFilterTagCrossRef>)

  @Query("""
        SELECT * FROM exercise_filters
        WHERE filter_id = :filterId
    """)
  /**
   * Emits null while no filter has this filterId, and emits again whenever the observed tables
   * change.
   */
  public fun observeFilterWithTagsFlow(filterId: String): Flow<HandbookFilterWithTagsEntity?>

  @Query("""
        SELECT * FROM exercise_filters
        WHERE filter_id = :filterId
    """)
  /**
   * One-shot form of the same query, used by deleteFilter to check that the filter exists.
   */
  public suspend fun getFilterWithTags(filterId: String): HandbookFilterWithTagsEntity?

  @Query("DELETE FROM exercise_filter_tags WHERE filter_id = :filterId")
  public suspend fun deleteFilterTagCrossRefsByFilterId(filterId: String)

  /**
   * Room matches the row to delete by the entity's primary key.
   */
  @Delete
  public suspend fun deleteFilterEntity(filter: HandbookExerciseFilterEntity)

  /** Removes the filter's tag links and then the filter itself; does nothing if the filter is absent. */
  @Transaction
  public suspend fun deleteFilter(filterId: String) {
    // The filter is loaded first because deleteFilterEntity needs the entity itself, not just its
    // id.
    val filter: HandbookFilterWithTagsEntity? = getFilterWithTags(filterId)
    if (filter == null) return
    // The links are removed before the filter row. Both steps run inside the same transaction.
    deleteFilterTagCrossRefsByFilterId(filterId)
    deleteFilterEntity(filter.filter)
  }

  /**
   * The filter row is written before its links, and both run in one transaction, so a failure
   * leaves neither. Stored links missing from crossRefs are not removed, because nothing is
   * deleted first.
   */
  @Transaction
  public suspend fun insertFilterWithTagsRefs(filter: HandbookExerciseFilterEntity, crossRefs: List<HandbookFilterTagCrossRef>) {
    insertFilter(filter)
    insertFilterTagCrossRefs(crossRefs)
  }

  private companion object {
    @Language(value = "SQL")
    private const val SQL_GET_EXERCISE_FILTERS_TAGS: String = "SELECT * FROM exercise_filters WHERE filter_id = :filterId"
  }
}
