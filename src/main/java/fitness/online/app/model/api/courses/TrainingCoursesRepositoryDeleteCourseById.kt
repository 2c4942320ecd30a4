/*
 * Deletes remotely, then locally, then schedules a stats refresh; a throwing step stops the ones
 * after it.
 */
package fitness.online.app.model.api.courses

internal suspend fun TrainingCoursesRepository.deleteCourseByIdWork(id: Long) {
    remoteDataSource.deleteCourseById(id)
    localDataSource.deleteCourseById(id)
    scheduleUserStatsRefresh()
}
