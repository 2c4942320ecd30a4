/*
 * Returns dashboardInteractor's training days for courseId directly; no failure handling happens
 * here.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

internal suspend fun TrainingDashboardDomainStateObserver.loadTrainingDaysForCourse(
    courseId: Long
) = dashboardInteractor.getTrainingDaysForCourse(courseId)
