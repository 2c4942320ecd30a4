/*
 * Resets a course remotely, saves the returned details, notifies the reset observer, then returns
 * the single course. The notification happens even when that course turns out null and the call
 * throws.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.NoCourseFoundException

suspend fun TrainingCoursesRepository.resetCourse(id: Long): TrainingCourse {
    val result = remoteDataSource.resetCourse(id).getOrThrow()
    saveCoursesDetails(result)
    courseResetObserver.onCourseReset(id)
    return result.singleCourse
        ?: throw NoCourseFoundException("Expected to have non-null course after reset")
}
