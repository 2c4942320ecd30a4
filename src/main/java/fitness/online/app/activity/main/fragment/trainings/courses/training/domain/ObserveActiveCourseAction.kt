/*
 * Keeps the dashboard's active course in step with the interactor: each new distinct course goes
 * to the collector, and collectLatest cancels an update still running when another arrives.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObserveActiveCourseAction(private val observer: TrainingDashboardDomainStateObserver) {
    suspend operator fun invoke() {
        observer.activeCourseInteractor.observeActiveCourse()
            .distinctUntilChanged()
            .collectLatest(ObserveActiveCourseCollector(observer)::onCourse)
    }
}
