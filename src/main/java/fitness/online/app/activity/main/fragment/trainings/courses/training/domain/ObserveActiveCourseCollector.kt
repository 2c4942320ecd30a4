/*
 * Writes each incoming active course, which may be null, into the shared domain state.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.core.domain.model.training.course.TrainingCourse

internal class ObserveActiveCourseCollector(private val observer: TrainingDashboardDomainStateObserver) {
    suspend fun onCourse(activeCourse: TrainingCourse?) {
        with(observer.domainState) {
            // Retry until the state replacement is not lost to a concurrent update
            while (true) {
                val oldState = value
                // Only activeCourse changes, and every other field is carried over from the
                // snapshot read just above, so a lost race simply rereads and retries.
                val newState = oldState.copy(activeCourse = activeCourse)
                if (compareAndSet(oldState, newState)) {
                    break
                }
            }
        }
    }
}
