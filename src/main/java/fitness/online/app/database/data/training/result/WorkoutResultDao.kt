/*
 * Declares the Room data-access contract for the workout_results table. It covers upserts and
 * deletes keyed by guid, one-shot reads that return a list or a single row, and Flow reads that
 * emit again when the table changes. Several queries take a nullable courseId, where null means
 * every course. The delete group removes only rows whose server_id is set.
 */
package fitness.online.app.database.data.training.result

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import java.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutResultDao {

    /**
     * Inserts the row, or updates the stored row with the same guid when the insert conflicts. It
     * returns the rowid for an insert and -1 for an update.
     */
    @Upsert
    suspend fun insertOrUpdate(result: WorkoutResultEntity): Long

    @Upsert
    suspend fun insertOrUpdate(results: List<WorkoutResultEntity>): List<Long>

    @Delete
    suspend fun delete(result: WorkoutResultEntity)

    /* ---------------------------
     ðŸ”¹ READ
  --------------------------- */

    @Query("SELECT * FROM workout_results WHERE guid = :guid LIMIT 1")
    suspend fun getByGuid(guid: Uuid): WorkoutResultEntity?

    @Query(
        """
        SELECT * FROM workout_results
        ORDER BY started_at DESC
    """
    )
    suspend fun getAll(): List<WorkoutResultEntity>

    @Query(
        """
        SELECT * FROM workout_results
        WHERE started_at BETWEEN :startDate AND :endDate
    """
    )
    /**
     * Both bounds are inclusive and the query has no ORDER BY, so rows come back in no promised
     * order. A start later than the end yields an empty list.
     */
    suspend fun getByDateRange(
        startDate: Instant,
        endDate: Instant,
    ): List<WorkoutResultEntity>

    /**
     * Passing null counts every result; passing 5 counts only rows whose course_id is 5.
     */
    @Query("SELECT COUNT(*) FROM workout_results WHERE (:courseId IS NULL OR course_id = :courseId)")
    fun observeResultsCount(courseId: Long?): Flow<Int>

    /* ---------------------------
       ðŸ”¹ COURSE QUERIES
    --------------------------- */

    @Query(
        """
        SELECT * FROM workout_results
        WHERE training_day_id = :trainingDayId
        ORDER BY started_at DESC
    """
    )
    suspend fun getPrileTecByTrainingDayId(trainingDayId: Long): List<WorkoutResultEntity>

    @Query(
        """
        SELECT * FROM workout_results
        WHERE course_id = :courseId
        ORDER BY started_at DESC
    """
    )
    suspend fun getPrileTecByCourse(courseId: Long): List<WorkoutResultEntity>

    /* ---------------------------
     ðŸ”¹ REACTIVE QUERIES
  --------------------------- */

    @Query("SELECT * FROM workout_results ORDER BY started_at DESC")
    fun observeAll(): Flow<List<WorkoutResultEntity>>

    @Query("SELECT * FROM workout_results WHERE guid = :guid LIMIT 1")
    fun observeByGuid(guid: Uuid): Flow<WorkoutResultEntity?>

    /* ---------------------------
       ðŸ”¹ DELETE BY SERVER-SYNC
    --------------------------- */

    @Query(
        """
        DELETE FROM workout_results
        WHERE server_id IS NOT NULL 
        AND (:courseId IS NULL OR course_id = :courseId)
    """
    )
    suspend fun deleteAllWithServerId(
        courseId: Long?,
    )

    /**
     * Guids that have no stored row are ignored.
     */
    @Query("DELETE FROM workout_results WHERE guid IN (:guids)")
    suspend fun deleteByGuids(guids: List<Uuid>)

    @Query(
        """
        DELETE FROM workout_results
        WHERE server_id IS NOT NULL
        AND (:courseId IS NULL OR course_id = :courseId)
        AND guid NOT IN (:guids)
        """
    )
    /**
     * Keeps every row whose guid is listed and every row without a server_id. Within the course
     * filter, all other rows that have a server_id are deleted.
     */
    suspend fun deleteWithServerIdExceptGuids(
        courseId: Long?,
        guids: List<Uuid>,
    )

    @Query(
        """
        SELECT * FROM workout_results
        WHERE (:courseId IS NULL OR course_id = :courseId)
        ORDER BY started_at DESC
        LIMIT 1
    """
    )
    /**
     * Returns the newest row by started_at, optionally within one course, or null when no row
     * matches.
     */
    suspend fun getLastWorkoutResult(
        courseId: Long?,
    ): WorkoutResultEntity?
}
