/*
 * Describes local storage for completed exercise sets and for pending sets. Suspending calls
 * upsert, fetch and delete each kind by uuid or id, and query completed sets by course, workout,
 * training day, day exercise or handbook exercise. Flows watch pending sets and the completed sets
 * of a course or a handbook exercise. List results allow null entries, and the observed
 * completed-set lists may themselves be null.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.completedSets.PendingExerciseCompletedSet
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.core.types.Sorting
import java.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow

interface ExerciseCompletedSetsLocalDataSource {
    suspend fun upsertCompletedSets(completedSets: List<ExerciseCompletedSet?>)
    fun observePendingCompletedSets(): Flow<List<PendingExerciseCompletedSet?>>
    suspend fun getPendingCompletedSets(): List<PendingExerciseCompletedSet?>
    suspend fun upsertPendingCompletedSet(entity: PendingExerciseCompletedSet)
    suspend fun getPendingCompletedSetByUuid(uuid: Uuid): PendingExerciseCompletedSet?
    suspend fun deletePendingCompletedSet(uuid: Uuid)
    suspend fun deletePendingCompletedSets(uuids: List<Uuid>)
    suspend fun deleteCompletedSet(uuid: Uuid)
    suspend fun deleteCompletedSetByIds(completedSetId: List<Long?>)
    suspend fun getCompletedSetByUuid(uuid: Uuid): ExerciseCompletedSet?
    suspend fun getCompletedSetsByCourseId(courseId: Long, completedAtFilter: InstantPeriod?): List<ExerciseCompletedSet?>
    fun observeCompletedSetsByCourseId(courseId: Long, completedAtFilter: InstantPeriod?): Flow<List<ExerciseCompletedSet?>?>
    suspend fun getLatestDraftCompletedSetId(): Long?
    suspend fun getCompletedSetsByWorkoutUuid(workoutUuid: Uuid): List<ExerciseCompletedSet?>
    /**
     * Unlike the course-level queries, these take separate nullable begin and end Instants instead
     * of an InstantPeriod, and the exercise query also takes a Sorting.
     */
    suspend fun getCompletedSetsForTrainingDayId(courseId: Long, trainingDayId: Long, beginDate: Instant?, endDate: Instant?): List<ExerciseCompletedSet?>
    suspend fun getCompletedSetsForTrainingExerciseId(dayExerciseId: Long, beginDate: Instant?, endDate: Instant?, sorting: Sorting): List<ExerciseCompletedSet?>

    suspend fun getCompletedSetsByHandbookExerciseId(exerciseId: Long, limit: Int?, page: Int?): List<ExerciseCompletedSet?>

    suspend fun getCompletedSetsByCourseIdAndHandbookId(courseId: Long, handbookId: Long): List<ExerciseCompletedSet?>

    fun observeCompletedSetsByHandbookId(handbookId: Long): Flow<List<ExerciseCompletedSet?>?>
}
