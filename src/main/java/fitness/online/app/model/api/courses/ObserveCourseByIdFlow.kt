/*
 * Wraps a nullable course flow so each emitted course goes through dropInternalSyncId before
 * reaching the collector, while null emissions pass through unchanged.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObserveCourseByIdFlow(
    private val source: Flow<TrainingCourse?>
) : Flow<TrainingCourse?> {

    override suspend fun collect(
        collector: FlowCollector<TrainingCourse?>
    ) {
        source.collect { course ->
            collector.emit(course?.dropInternalSyncId())
        }
    }
}
