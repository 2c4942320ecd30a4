/*
 * Reads and writes training courses through TrainingCourseDao, turning TrainingCourseFullJoin rows
 * into TrainingCourse domain objects on the way out and TrainingCourseEntity rows on the way in.
 * Reads are one-shot suspend calls, Flows or a PagingSource; a null DAO result becomes an empty
 * list, zero or a thrown error depending on the method. Saving runs inside
 * appAuthDatabase.runTransaction: courses with DELETED status are removed by id, and the rest get
 * an internalSyncId and are upserted. The schedule and name setters each pass straight to one DAO
 * update.
 */
package fitness.online.app.database.data.training.course

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.database.api.TrainingCoursesLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.core.extension.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.time.Instant

class TrainingCoursesLocalDataSourceImpl(
    private val dao: TrainingCourseDao,
    private val appAuthDatabase: AppAuthDatabase,
) : TrainingCoursesLocalDataSource {

    companion object {}

    //region ---------------------------------------- Queries ------------------------------------------

    override suspend fun getAllCourses(): List<TrainingCourse> {
        // A null result from dao.getAll becomes an empty list, so callers never get null.
        return dao.getAll().orEmpty().map(TrainingCourseFullJoin::toDomain)
    }

    override suspend fun getCourseById(id: Long): TrainingCourse? {
        return dao.getById(id)?.toDomain()
    }

    override fun observeCourseById(id: Long): Flow<TrainingCourse?> {
        return dao.observeById(id).map { entity -> entity?.toDomain() }
    }

    override suspend fun getCourseIdByInvoiceId(invoiceId: Long): Long {
        // Unlike getCourseById, a missing course here is an error: checkNotNull throws
        // IllegalStateException naming the invoice id.
        return checkNotNull(dao.getCourseIdByInvoiceId(invoiceId)) { "No course for invoice $invoiceId" }
    }

    override suspend fun getMaxCourseId(): Long? =
        dao.getMaxCourseId()

    override suspend fun countAllCourses(): Int {
        // A null count from the DAO is reported as 0.
        return dao.countAll() ?: 0
    }

    override fun observeNewInvoicedCoursesCount(): Flow<Int> {
        // PUBLISHED is the only status passed in; the DAO query decides how it is used in the
        // count.
        return dao.observeNewInvoicedCoursesCount(
            status = CourseStatus.PUBLISHED
        )
    }

    override fun getSyncCourses(): PagingSource<Int, TrainingCourse> {
        return dao
            .getSyncCoursesPaged()
            .map(TrainingCourseFullJoin::toDomain)
    }

    //endregion ================================== Queries ===========================================

    //region ---------------------------------------- Save/Delete ------------------------------------------

    override suspend fun saveCourses(courses: List<TrainingCourse>) {
        appAuthDatabase.runTransaction {
            val deletedCourses = mutableListOf<TrainingCourse>()
            val coursesToSave = mutableListOf<TrainingCourse>()
            courses.forEach {
                // Status alone decides the split, so a DELETED course is never written, only
                // removed further down.
                if (it.courseStatus == CourseStatus.DELETED) deletedCourses.add(it)
                else coursesToSave.add(it)
            }
            Timber.i("deletedCourses = ${deletedCourses.size}, coursesToSave = $coursesToSave")

            val ids = coursesToSave.map(TrainingCourse::id)
            // Stored sync ids are fetched only for the courses being saved, keyed by courseId for
            // the lookup below.
            val internalSyncIds = dao.getSyncIds(ids).orEmpty()
                .associateBy(TrainingCourseEntity.InternalSyncId::courseId)
            val newInternalSyncId = dao.getMaxInternalSyncId() ?: 0L

            // The course keeps its own internalSyncId, else the stored one for its courseId, else
            // the getMaxInternalSyncId value or 0L. For example, a null own id with a stored 7
            // gives 7; no stored row and a max of 12 gives 12; an empty table gives 0.
            coursesToSave
                .map { course ->
                    course.copy(
                        internalSyncId = course.internalSyncId
                            ?: internalSyncIds[course.id]?.internalSyncId
                            ?: newInternalSyncId
                    )
                }
                .map(TrainingCourseEntity::fromDomain)
                .let {
                    dao.insertOrUpdate(it)
                }
            // Deletions run after the upsert, inside the same runTransaction block.
            deletedCourses.forEach { course ->
                deleteCourseById(course.id)
            }
        }
    }

    override suspend fun deleteCourseById(id: Long) {
        Timber.i("Deleting course from DB: $id")
        dao.deleteById(id)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun changeCourseSchedule(
        id: Long,
        newSchedule: Int,
    ) {
        dao.changeCourseSchedule(id, newSchedule)
    }

    override suspend fun changeCyclicSchedule(
        id: Long,
        startOn: Instant,
        workoutDays: Int,
        restDays: Int,
    ) {
        // Cyclic schedules use a changeCourseSchedule overload that takes a start instant and
        // workout and rest day counts.
        dao.changeCourseSchedule(
            id = id,
            startOn = startOn,
            workoutDays = workoutDays,
            restDays = restDays
        )
    }

    override suspend fun changeCourseName(
        id: Long,
        newName: String,
    ) {
        dao.changeCourseName(id, newName)
    }

    //endregion ================================== Save/Delete ===========================================
}
