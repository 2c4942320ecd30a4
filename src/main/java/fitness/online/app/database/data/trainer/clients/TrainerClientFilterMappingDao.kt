/*
 * Room access for the trainer_client_filter_mapping table, whose rows tie a filter key to course
 * ids at a position. Rows for one filter key are paged in position order, written by upsert or
 * insert-ignore, and removed per filter, per filter and course, or per course.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
interface TrainerClientFilterMappingDao {

    /**
     * Transaction keeps each page and its joined relations consistent; course_id breaks ties
     * between equal positions so page order stays stable.
     */
    @Transaction
    @Query(
        """
        SELECT *
        FROM trainer_client_filter_mapping
        WHERE filter_key = :filterKey
        ORDER BY position ASC, course_id ASC
        """
    )
    fun pagingSource(filterKey: String): PagingSource<Int, TrainerClientFilterMappingFullJoin>

    @Upsert
    suspend fun upsertMappings(mappings: List<TrainerClientFilterMappingEntity>)

    /**
     * Unlike upsertMappings, rows that conflict with existing ones are skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIgnoreMappings(mappings: List<TrainerClientFilterMappingEntity>)

    @Query("DELETE FROM trainer_client_filter_mapping WHERE filter_key = :filterKey")
    suspend fun clearByFilter(filterKey: String)

    @Query(
        """
        DELETE FROM trainer_client_filter_mapping
        WHERE filter_key = :filterKey
          AND course_id = :courseId
        """
    )
    suspend fun deleteByFilterAndCourseId(filterKey: String, courseId: Long)

    /**
     * Removes the course from every filter key at once.
     */
    @Query("DELETE FROM trainer_client_filter_mapping WHERE course_id = :courseId")
    suspend fun deleteByCourseId(courseId: Long)

    @Query(
        """
        SELECT MAX(position)
        FROM trainer_client_filter_mapping
        WHERE filter_key = :filterKey
        """
    )
    /**
     * Null when the filter key has no rows, because MAX over no rows is NULL.
     */
    suspend fun maxPosition(filterKey: String): Long?
}
