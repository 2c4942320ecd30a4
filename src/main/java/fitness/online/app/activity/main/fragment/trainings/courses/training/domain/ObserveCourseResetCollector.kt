/*
 * On each reset signal, reloads remote data with workout results and course training days both
 * forced; the emitted id is ignored.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

internal class ObserveCourseResetCollector(
    private val observer: TrainingDashboardDomainStateObserver
) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun onReset(id: Long) {
        observer.loadDataRemoteInternal(
            forceAllWorkouts = true,
            forceCourseTrainingDays = true
        )
    }
}
