/*
 * Reloads a course from remote. A locally cached course reloads only when the debouncer allows it,
 * and an uncached one loads at once.
 */
package fitness.online.app.model.api.courses

import timber.log.Timber

suspend fun TrainingCoursesRepository.refreshCourse(id: Long) {
    Timber.i("Refreshing course $id")
    val course = localDataSource.getCourseById(id)
    if (course != null) {
        refreshCourseDebouncer.ifTimePassedDo {
            loadCourseFromRemote(id)
        }
    } else {
        loadCourseFromRemote(id)
    }
}
