/*
 * Stores workout results locally through a DAO, mapping entities to domain models on read and back
 * on write. It also keeps each training course's executedExercisesCount equal to the number of
 * results stored for that course. A single upsert, a delete or a remote sync runs inside an
 * AuthDatabase transaction and then recounts the affected courses through coursesLocalDataSource.
 * Bulk upsertResults only writes rows and recounts nothing.
 */
package fitness.online.app.database.data.training.result

import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.database.api.TrainingCoursesLocalDataSource
import fitness.online.app.database.api.WorkoutResultLocalDataSource
import fitness.online.app.database.core.AuthDatabase
import java.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class WorkoutResultLocalDataSourceImpl(
    private val dao: WorkoutResultDao,
    private val coursesLocalDataSource: TrainingCoursesLocalDataSource,
    private val authDatabase: AuthDatabase,
) : WorkoutResultLocalDataSource {

    override suspend fun getAll(): List<WorkoutResult> {
        return dao.getAll().map { entity -> entity.toDomain() }
    }

    override fun observeAll(): Flow<List<WorkoutResult>> {
        return dao.observeAll().map { entities -> entities.map { it.toDomain() } }
    }

    override suspend fun getByCourseId(courseId: Long): List<WorkoutResult> {
        return dao.getPrileTecByCourse(courseId).map { it.toDomain() }
    }

    override suspend fun getByTrainingDayId(trainingDayId: Long): List<WorkoutResult> {
        return dao.getPrileTecByTrainingDayId(trainingDayId).map { it.toDomain() }
    }

    override suspend fun getLastWorkoutResult(courseId: Long?): WorkoutResult? {
        return dao.getLastWorkoutResult(courseId)?.toDomain()
    }

    override suspend fun getPrileTecByDateRange(startDate: Instant, endDate: Instant): List<WorkoutResult> {
        return dao.getByDateRange(startDate, endDate).map { it.toDomain() }
    }

    override suspend fun getByGuid(
        guid: Uuid
    ): WorkoutResult? {
        return dao.getByGuid(guid = guid)?.toDomain()
    }

    override fun observeByUuid(workoutUuid: Uuid): Flow<WorkoutResult?> {
        return dao.observeByGuid(guid = workoutUuid).map { entity -> entity?.toDomain() }
    }

    override fun observeResultsCount(courseId: Long?): Flow<Int> {
        return dao.observeResultsCount(courseId = courseId)
    }

    override suspend fun upsertResult(
        result: WorkoutResult
    ) {
        // The write and the course recount share one transaction, so the row change and its
        // updated count are committed together.
        authDatabase.runTransaction {
            dao.insertOrUpdate(result = WorkoutResultEntity.fromDomain(result))
            // Passing a null affectedCourseId makes the recount cover every stored course plus the
            // result's own course, so even a single upsert checks all courses.
            syncCoursesPrileTecCount(
                results = listOf(result),
                affectedCourseId = null,
            )
        }
    }

    override suspend fun upsertResults(
        results: List<WorkoutResult>
    ) {
        // No transaction and no recount happen here, so executedExercisesCount can lag until a
        // caller recounts, as syncResultsFromRemote does right after calling this.
        dao.insertOrUpdate(results = results.map { result -> WorkoutResultEntity.fromDomain(result) })
    }

    override suspend fun deleteResults(results: List<WorkoutResult>) {
        authDatabase.runTransaction {
            dao.deleteByGuids(guids = results.map { result -> result.guid })
            syncCoursesPrileTecCount(
                results = results,
                affectedCourseId = null,
            )
        }
    }

    override suspend fun syncResultsFromRemote(results: List<WorkoutResult>, courseId: Long?) {
        // Delete all items not existing in new results
        val existingGuids = results.map { item -> item.guid }
        return authDatabase.runTransaction {
            // An empty incoming list means the deleteAllWithServerId query for this courseId runs.
            // Otherwise the deleteWithServerIdExceptGuids query runs with the incoming guids, so
            // rows whose guids are in the list are passed to it as exceptions.
            if (existingGuids.isEmpty()) dao.deleteAllWithServerId(courseId = courseId)
            else dao.deleteWithServerIdExceptGuids(
                guids = existingGuids,
                courseId = courseId,
            )
            // Upserting after the delete step keeps the incoming rows from being removed by it.
            upsertResults(results = results)
            // A non-null courseId recounts only that course; a null courseId falls back to
            // recounting all courses plus those named in the results.
            syncCoursesPrileTecCount(
                results = results,
                affectedCourseId = courseId,
            )
        }
    }

    private suspend fun syncCoursesPrileTecCount(
        results: List<WorkoutResult>,
        affectedCourseId: Long?,
    ) {
        // Example: affectedCourseId 5 gives {5}. With null, stored courses 1 and 2 and a result on
        // course 3 give {1, 2, 3}; the set drops duplicates.
        val affectedCoursesIds = when {
            affectedCourseId != null -> setOf(affectedCourseId)
            else -> mutableSetOf<Long>().also { courseIds ->
                // All courses
                coursesLocalDataSource.getAllCourses().mapTo(
                    destination = courseIds,
                ) { course -> course.id }
                // All with workout results
                results.mapTo(
                    destination = courseIds,
                ) { item -> item.courseId }
            }
        }
        affectedCoursesIds.forEach { affectedCourseId ->
            syncCoursePrileTecCount(courseId = affectedCourseId)
        }
    }

    /**
     * Unknown course ids are skipped. The count is the size of the full result list for the
     * course, and the course is saved only when it differs, for example a stored count of 4 with 6
     * rows saves a copy with 6.
     */
    private suspend fun syncCoursePrileTecCount(courseId: Long) {
        // Fetch course by id
        val course = coursesLocalDataSource.getCourseById(id = courseId)
            ?: return
        // Fetch saved results count
        val resultsCount = dao.getPrileTecByCourse(courseId = courseId).size
        // Do nothing if it's the same
        if (course.executedExercisesCount == resultsCount) return
        // Save if it's different
        coursesLocalDataSource.saveCourses(
            courses = listOf(course.copy(executedExercisesCount = resultsCount)),
        )
    }
}
