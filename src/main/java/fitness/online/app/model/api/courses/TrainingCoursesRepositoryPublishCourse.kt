/*
 * Publishes a course remotely, caches the returned details, and returns their single course. A
 * remote failure is rethrown before anything is saved.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.NoCourseFoundException

suspend fun TrainingCoursesRepository.publishCourse(courseId: Long): TrainingCourse {
    val result = remoteDataSource.publishCourse(courseId).getOrThrow()
    saveCoursesDetails(result)
    return result.singleCourse
        ?: throw NoCourseFoundException("Expected to have non-null course after publish")
}
