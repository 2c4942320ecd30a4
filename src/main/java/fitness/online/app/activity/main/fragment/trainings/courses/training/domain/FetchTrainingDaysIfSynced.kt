/*
 * Forwards courseId unchanged to fetchTrainingDaysFromDbIfSynced and returns its result as is.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

internal suspend fun TrainingDashboardDomainStateObserver.fetchTrainingDaysIfSynced(
    courseId: Long
) = fetchTrainingDaysFromDbIfSynced(courseId)
