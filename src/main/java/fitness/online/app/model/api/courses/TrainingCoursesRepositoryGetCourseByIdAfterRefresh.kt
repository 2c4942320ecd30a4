/*
 * Refreshes a course and then reads it only from the local source. A course still missing
 * afterwards is logged as a warning and returned as null.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse

import timber.log.Timber

internal suspend fun TrainingCoursesRepository.getCourseByIdAfterRefresh(
    id: Long
): TrainingCourse? {
    // Refresh from remote before reading the local copy
    refreshCourse(id)

    return localDataSource.getCourseById(id).also { course ->
        if (course == null) {
            Timber.w("Expected to have course after refresh for id $id")
        }
    }
}
