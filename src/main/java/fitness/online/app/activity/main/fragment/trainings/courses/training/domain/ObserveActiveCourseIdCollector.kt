/*
 * Passes each active course id, which may be null, straight to the observer's resetCourseState.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

internal class ObserveActiveCourseIdCollector(
    private val observer: TrainingDashboardDomainStateObserver
) {
    suspend fun onCourseId(activeCourseId: Long?) {
        observer.resetCourseState(activeCourseId)
    }
}
