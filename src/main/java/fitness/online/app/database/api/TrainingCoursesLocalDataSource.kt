/*
 * Declares the local store contract for training courses. Suspend calls read or write once. The
 * Flow methods let callers watch one course, or the count of new invoiced courses, as the store
 * changes. getSyncCourses hands courses to Paging page by page.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import java.time.Instant
import kotlinx.coroutines.flow.Flow

interface TrainingCoursesLocalDataSource {

    suspend fun countAllCourses(): Int
    suspend fun getAllCourses(): List<TrainingCourse>

    suspend fun getCourseById(id: Long): TrainingCourse?

    suspend fun getCourseIdByInvoiceId(invoiceId: Long): Long
    /**
     * The result is nullable, unlike countAllCourses, so an empty store need not produce an id.
     */
    suspend fun getMaxCourseId(): Long?
    fun observeCourseById(id: Long): Flow<TrainingCourse?>
    fun observeNewInvoicedCoursesCount(): Flow<Int>
    suspend fun saveCourses(courses: List<TrainingCourse>)
    fun getSyncCourses(): PagingSource<Int, TrainingCourse>
    suspend fun changeCourseSchedule(id: Long, newSchedule: Int)
    suspend fun changeCourseName(id: Long, newName: String)
    /**
     * Takes a start instant and separate workout and rest day counts, where changeCourseSchedule
     * takes a single Int.
     */
    suspend fun changeCyclicSchedule(id: Long, startOn: Instant, workoutDays: Int, restDays: Int)
    suspend fun deleteAll()
    suspend fun deleteCourseById(id: Long)
}
