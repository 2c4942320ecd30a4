/*
 * Sets or clears a course's favourite flag on the server, then saves the returned course details.
 */
package fitness.online.app.model.api.courses

suspend fun TrainingCoursesRepository.setCourseFavourite(isFavourite: Boolean, courseId: Long) {
    val updatedCourse = when {
        isFavourite -> remoteDataSource.addCourseFavourite(courseId)
        else -> remoteDataSource.removeCourseFavourite(courseId)
    }.getOrThrow()
    // getOrThrow rethrows a failed call, so nothing is saved when the request fails.
    saveCoursesDetails(updatedCourse)
}
