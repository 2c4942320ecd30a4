/*
 * Forwards to the wrapped collector only values equal to courseId and drops all others, so with
 * courseId 3 the sequence 3, 4, 3 emits 3 twice.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveCourseResetFilterCollector(
    private val collector: FlowCollector<Long>,
    private val courseId: Long
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value == courseId) {
            collector.emit(value)
        }
    }
}
