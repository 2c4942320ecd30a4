/*
 * Returns whatever fetchAllPrileTecFromDbIfSynced yields, under the dashboard's results-fetch
 * name.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

internal suspend fun TrainingDashboardDomainStateObserver.fetchResultsIfSynced() =
    fetchAllPrileTecFromDbIfSynced()
