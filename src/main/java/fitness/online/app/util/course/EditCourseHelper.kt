/*
 * Holds an in-memory draft of one training course while it is edited, and writes it back on
 * demand. startEdit resets the change flags and then loads the course and its days asynchronously.
 * Until that load sets currentCourse, every mutator ignores its input, because isCurrentCourse
 * compares against it. Mutators record a pending name, a reordered day list, deletions and copied
 * days. saveCourse pushes the name and then the whole day list, while removeCopiedDays deletes
 * days that were added as copies.
 */
package fitness.online.app.util.course

import network.ResponseResultMapper
import fitness.online.app.R
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.exception.StringException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.LinkedList
import java.util.concurrent.CancellationException

/**
 * Class helper for workout day editing
 */
class EditCourseHelper(
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val resources: ResourcesFacade,
    private val appIoScope: AppIoScope,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Working list of the course's days; startEdit and changeCourseDays replace it wholesale,
     * while addDay, deleteDay and editDay change it in place.
     */
    private var editDays = LinkedList<TrainingDay>()
    private var currentCourse: TrainingCourse? = null
    /**
     * Pending new name; null means there is no rename to send.
     */
    private var changedName: String? = null
    private var daysDeleted = false
    private var courseDaysChanged = false
    /**
     * Days added as copies, kept so that removeCopiedDays can delete them from the repository.
     */
    private val copiedDays = arrayListOf<TrainingDay>()

    /**
     * False while currentCourse is still null, so calls made before startEdit's load finishes have
     * no effect.
     */
    private fun isCurrentCourse(courseId: Long) = currentCourse?.id == courseId

    fun addDay(day: TrainingDay, isCopy: Boolean) {
        if (isCurrentCourse(day.courseId)) {
            editDays.addLast(day)
            if (isCopy) {
                copiedDays += day
            }
        }
    }

    /**
     * A blank name fails before anything is sent, and the rename runs before the days are saved,
     * so a failed rename leaves the day flags set. Failures come back as a Result instead of being
     * thrown.
     */
    suspend fun saveCourse(): Result<Unit> = try {
        if (changedName != null) {
            if (changedName!!.isBlank()) {
                throw StringException(resources.getString(R.string.hnt_course_name))
            }
            saveChangedCourseName()
        }
        if (courseDaysChanged || daysDeleted) {
            saveChangedTrainingDays()
        }
        Result.success(Unit)
    } catch (e: HttpException) {
        // Server errors carrying a response are mapped from the response body
        e.response()?.let { ResponseResultMapper.toResult(it) } ?: Result.failure(e)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine stops instead of receiving a failed
        // Result.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    private suspend fun saveChangedCourseName() {
        if (changedName == null) return
        val course = currentCourse
            ?: throw NoCourseFoundException("Expected to have course to change it's name")
        trainingCoursesRepository.changeCourseName(course.id, changedName!!).getOrThrow()
        // Cleared only after the rename succeeds, so a failed rename stays pending for the next
        // save.
        changedName = null
    }

    private suspend fun saveChangedTrainingDays() {
        val courseId = currentCourse?.id
            ?: throw IllegalArgumentException("Error to get Course ID")
        // Sends the entire current list, which covers reordering, additions and deletions in one
        // call.
        trainingDaysRepository.changeCourseTrainingDaysList(courseId, editDays)
        daysDeleted = false
        courseDaysChanged = false
    }

    fun changeCourseDays(courseId: Long, sortedList: List<TrainingDay>) {
        if (isCurrentCourse(courseId)) {
            editDays = LinkedList(sortedList)
            courseDaysChanged = true
        }
    }

    fun changeCourseName(course: TrainingCourse, name: String?) {
        if (isCurrentCourse(course.id)) {
            // Typing back the original name, for example "Legs" for a course named "Legs", clears
            // the pending rename, so saveCourse skips it.
            changedName = if (name == course.name) null else name
        }
    }

    fun startEdit(courseId: Long) {
        changedName = null
        daysDeleted = false
        courseDaysChanged = false
        copiedDays.clear()
        // The load runs asynchronously. The course from an earlier edit stays in currentCourse
        // until this assignment, and the old days stay in editDays until the later one.
        appIoScope.launch {
            currentCourse = trainingCoursesRepository.getCourseById(
                courseId = courseId,
                fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
            )
            editDays = LinkedList(trainingDaysRepository.getTrainingDaysByCourse(courseId))
        }
    }

    fun deleteDay(day: TrainingDay) {
        if (isCurrentCourse(day.courseId)) {
            daysDeleted = true
            editDays.remove(day)
        }
    }

    fun editDay(day: TrainingDay) {
        if (isCurrentCourse(day.courseId)) {
            // Finds the first element equal to day and replaces it at the same position, which
            // keeps the order; a day not in the list is ignored.
            val index = editDays.indexOf(day)
            if (index != -1) {
                editDays.set(index, day)
            }
        }
    }

    fun getChangedName(courseId: Long) = if (isCurrentCourse(courseId))
        changedName
    else null

    fun getEditList(courseId: Long): List<TrainingDay>? = if (isCurrentCourse(courseId))
        /**
         * Returns the live list rather than a copy, so later edits show through it.
         */
        editDays
    else null

    suspend fun removeCopiedDays() {
        if (copiedDays.isEmpty()) return
        val courseId = currentCourse?.id
            ?: throw IllegalArgumentException("Error to get Course ID")
        val daysListIds = ArrayList<Long>(copiedDays.size)
        copiedDays.forEach { day -> daysListIds += day.id }
        // The deletion runs on the default dispatcher, and copiedDays is cleared only if it
        // completes.
        withContext(dispatcherProvider.default) {
            trainingDaysRepository.removeTrainingDaysByCourseId(courseId, daysListIds)
        }
        copiedDays.clear()
    }
}
