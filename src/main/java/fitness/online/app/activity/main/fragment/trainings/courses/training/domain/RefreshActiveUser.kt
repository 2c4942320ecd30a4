/*
 * Awaits dashboardInteractor.refreshActiveUser and returns Unit, discarding any value that call
 * produces.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

/**
 * Refreshes the active user.
 */
internal suspend fun TrainingDashboardDomainStateObserver.refreshActiveUser() {
    dashboardInteractor.refreshActiveUser()
}
