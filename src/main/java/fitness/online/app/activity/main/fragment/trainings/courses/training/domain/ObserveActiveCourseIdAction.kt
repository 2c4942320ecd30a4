/*
 * Watches the active course id and, for each distinct value including null, asks the observer to
 * reset course state, cancelling a reset still running when a newer id arrives.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObserveActiveCourseIdAction(private val observer: TrainingDashboardDomainStateObserver) {
    suspend operator fun invoke() {
        observer.activeCourseInteractor.observeActiveCourseId()
            .distinctUntilChanged()
            .collectLatest(ObserveActiveCourseIdCollector(observer)::onCourseId)
    }
}
