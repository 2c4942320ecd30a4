/*
 * Decorates a course flow so that collecting it runs the source through the prefill collector,
 * which adds the invoice author before each value reaches the caller.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrainingCoursesRepositoryPrefillWithInvoiceAuthorFlow(
    private val flow: Flow<TrainingCourse?>,
    private val repository: TrainingCoursesRepository
) : Flow<TrainingCourse?> {
    override suspend fun collect(collector: FlowCollector<TrainingCourse?>) {
        flow.collect(
            TrainingCoursesRepositoryPrefillWithInvoiceAuthorCollector(
                collector,
                repository
            )
        )
    }
}
