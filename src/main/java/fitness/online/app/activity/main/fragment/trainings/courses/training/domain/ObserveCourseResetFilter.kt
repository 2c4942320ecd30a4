/*
 * Wraps a Flow of ids so that each collection re-collects the source through a collector that lets
 * only values equal to courseId reach the downstream collector.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveCourseResetFilter(
    private val flow: Flow<Long>,
    private val courseId: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(ObserveCourseResetFilterCollector(collector, courseId))
    }
}
