/*
 * Delegates straight to prileTecRepository, returning all PrileTec with no sync check.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

internal suspend fun TrainingDashboardDomainStateObserver.fetchAllPrileTec() =
    prileTecRepository.getAllPrileTec()
