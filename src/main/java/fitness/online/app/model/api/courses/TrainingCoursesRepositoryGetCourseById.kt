package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse

/**
 * Returns course only from local source or `null`
 * if no records found for [id]
 *
 * @param id course identifier
 */
internal suspend fun TrainingCoursesRepository.getCourseByIdWork(
    id: Long
): TrainingCourse? {
    // Never calls remote; a course not yet stored locally reads as null.
    return localDataSource.getCourseById(id)
}
