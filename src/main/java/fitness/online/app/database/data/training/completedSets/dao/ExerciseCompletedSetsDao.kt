/*
 * Declares the Room access layer for the exercise_completed_sets table, and
 * ExerciseCompletedSetsDao_Impl implements it. The writes are an upsert and three kinds of delete.
 * The reads filter by course, exercise id, handbook id, uuid or workout uuid, and the date filters
 * can be left open. Suspend functions return one snapshot of the rows. Functions that return Flow
 * emit again whenever the table changes. Uuid and Instant arguments reach SQL only through the two
 * converters declared on the interface.
 */
package fitness.online.app.database.data.training.completedSets.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Upsert

import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.KotlinUuidConverter
import fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity

import java.time.Instant

import kotlin.uuid.Uuid

import kotlinx.coroutines.flow.Flow

/**
 * Declaring the converters at the DAO level applies them to every parameter and result in this
 * interface. Any Uuid or Instant used in these queries therefore needs no converter of its own.
 */
@Dao
@TypeConverters(
    KotlinUuidConverter::class,
    InstantLongConverter::class,
)
interface ExerciseCompletedSetsDao {

    /**
     * Inserts each entity, or updates the existing row whose uuid conflicts with it. The whole
     * list runs in one write transaction.
     */
    @Upsert
    suspend fun upsertCompletedSets(entities: List<ExerciseCompletedSetEntity>)

    /**
     * The day filter goes through training_day_exercises, so a set is left out when its
     * exercise_id has no row there for this day. The generated query reads it through
     * training_day_exercise_id and training_day_id (CompletedSetsRangeQuery). A null beginDate or
     * endDate removes that bound, and both bounds are inclusive.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE course_id = :courseId AND exercise_id IN (SELECT id FROM training_day_exercises WHERE day_id = :trainingDayId) AND (:beginDate IS NULL OR executed_at >= :beginDate) AND (:endDate IS NULL OR executed_at <= :endDate) ORDER BY post_exercise_id, exercise_id,  executed_at ASC")
    suspend fun getCompletedSetsByTrainingDayIdAscending(
        courseId: Long,
        trainingDayId: Long,
        beginDate: Instant?,
        endDate: Instant?
    ): List<ExerciseCompletedSetEntity>

    /**
     * Keeps the same column ordering as the suspend course queries, but as a Flow it re-queries
     * after every change to the table.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE course_id = :courseId AND (:beginDate IS NULL OR executed_at >= :beginDate) AND (:endDate IS NULL OR executed_at <= :endDate) ORDER BY post_exercise_id, exercise_id, executed_at ASC")
    fun observeCompletedSetsByCourseIdWithDateFilter(
        courseId: Long,
        beginDate: Instant?,
        endDate: Instant?
    ): Flow<List<ExerciseCompletedSetEntity>>

    /**
     * The dayExerciseId parameter is compared with the exercise_id column, and the query does not
     * restrict the course.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE exercise_id = :dayExerciseId AND (:beginDate IS NULL OR executed_at >= :beginDate) AND (:endDate IS NULL OR executed_at <= :endDate) ORDER BY executed_at ASC")
    suspend fun getCompletedSetsByTrainingExerciseIdAscending(
        dayExerciseId: Long,
        beginDate: Instant?,
        endDate: Instant?
    ): List<ExerciseCompletedSetEntity>

    /**
     * Uses the same filter as the ascending variant, but returns the newest set first.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE exercise_id = :dayExerciseId AND (:beginDate IS NULL OR executed_at >= :beginDate) AND (:endDate IS NULL OR executed_at <= :endDate) ORDER BY executed_at DESC")
    suspend fun getCompletedSetsByTrainingExerciseIdDescending(
        dayExerciseId: Long,
        beginDate: Instant?,
        endDate: Instant?
    ): List<ExerciseCompletedSetEntity>

    /** Filters on post_exercise_id, the column that holds completedHandbookExerciseId. */
    @Query("SELECT * FROM exercise_completed_sets WHERE post_exercise_id = :handbookId" )
    fun observeCompletedSetsByHandbookId(
        handbookId: Long
    ): Flow<List<ExerciseCompletedSetEntity>>

    /**
     * Returns every set of the course, grouped by post_exercise_id, then by exercise_id, then
     * ordered by time.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE course_id = :id ORDER BY post_exercise_id, exercise_id, executed_at" )
    suspend fun getCompletedSetByCourseId(
        id: Long
    ): List<ExerciseCompletedSetEntity>

    /**
     * The bounds here are non-null Instants, so the IS NULL branches in the SQL do not drop a
     * bound unless the converter yields null.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE course_id = :id AND (:beginDate IS NULL OR executed_at >= :beginDate) AND (:endDate IS NULL OR executed_at <= :endDate) ORDER BY post_exercise_id, exercise_id, executed_at" )
    suspend fun getCompletedSetByCourseIdWithDateFilter(
        id: Long,
        beginDate: Instant,
        endDate: Instant
    ): List<ExerciseCompletedSetEntity>

    /**
     * The filter is on exercise_id, not on post_exercise_id.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE exercise_id = :id")
    suspend fun getCompletedSetByHandbookExerciseId(
        id: Long
    ): List<ExerciseCompletedSetEntity>

    /**
     * Null when no row has this uuid.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE uuid = :uuid")
    suspend fun getCompletedSetByUuid(
        uuid: Uuid
    ): ExerciseCompletedSetEntity?

    @Query("SELECT * FROM exercise_completed_sets WHERE course_id = :courseId AND post_exercise_id = :handbookId")
    suspend fun getCompletedSetsByCourseIdAndHandbookId(courseId: Long, handbookId: Long): List<ExerciseCompletedSetEntity>

    /**
     * Returns one page of a handbook exercise's history, newest first. For example, limit 20 with
     * offset 40 gives rows 41 through 60.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE post_exercise_id = :handbookExerciseId ORDER BY executed_at DESC LIMIT :limit OFFSET :offset")
    suspend fun getCompletedSetsByHandbookExerciseIdDescending(
        handbookExerciseId: Long,
        limit: Int,
        offset: Int
    ): List<ExerciseCompletedSetEntity>
    /**
     * Deletes nothing, and raises no error, when no row has the uuid.
     */
    @Query("DELETE FROM exercise_completed_sets WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: Uuid)

    /**
     * Every id in the list becomes one placeholder in the IN clause.
     */
    @Query("DELETE FROM exercise_completed_sets WHERE id IN (:completedSetId)")
    suspend fun deleteCompletedSetByIds(completedSetId: List<Long>)

    /**
     * Despite its parameter name, this deletes by post_exercise_id.
     */
    @Query("DELETE FROM exercise_completed_sets WHERE post_exercise_id = :handbookExerciseId")
    suspend fun deleteAllByExerciseId(handbookExerciseId: Long)
    /**
     * Returns the smallest id in the table.
     */
    @Query("SELECT MIN(id) FROM exercise_completed_sets")
    suspend fun getLatestDraftCompletedSetId(): Long
    /**
     * Rows whose workout_uuid is NULL never match.
     */
    @Query("SELECT * FROM exercise_completed_sets WHERE workout_uuid = :workoutUuid")
    suspend fun getCompletedSetsByWorkoutUuid(workoutUuid: Uuid): List<ExerciseCompletedSetEntity>
}
