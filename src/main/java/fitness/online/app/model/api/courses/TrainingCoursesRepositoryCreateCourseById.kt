/*
 * Creates a course from a template on the remote and saves the returned details locally. It then
 * returns that result's single course.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.NoCourseFoundException

internal suspend fun TrainingCoursesRepository.createCourseByIdWork(
    templateId: Long
): TrainingCourse {
    val remoteResult = remoteDataSource.createCourseById(templateId)

    // Runs before the null check, so the result is saved even when the function then throws
    // NoCourseFoundException.
    saveCoursesDetails(remoteResult)

    return remoteResult.singleCourse
        ?: throw NoCourseFoundException(
            "Expected to have non-null course after creation"
        )
}
