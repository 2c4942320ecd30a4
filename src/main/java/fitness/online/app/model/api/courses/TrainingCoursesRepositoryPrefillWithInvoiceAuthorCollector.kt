/*
 * Wraps a downstream collector so each upstream course that has an invoice but no trainer author
 * gets that author fetched through the repository's users repository before being forwarded. Null
 * values and courses that need no change pass through as they are.
 */
package fitness.online.app.model.api.courses

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.data.repository.FetchStrategy

import kotlinx.coroutines.flow.FlowCollector

class TrainingCoursesRepositoryPrefillWithInvoiceAuthorCollector(
    private val collector: FlowCollector<TrainingCourse?>,
    private val repository: TrainingCoursesRepository
) : FlowCollector<TrainingCourse?> {
    override suspend fun emit(value: TrainingCourse?) {
        // Fills in the trainer author from the invoice when it is missing; every value is passed on
        val result = value?.let { course ->
            course.invoice?.let { invoice ->
                if (course.trainerAuthor == null) {
                    // The lookup suspends inside emit, so the next upstream value waits until this
                    // course has been forwarded.
                    val trainer = repository.usersRepository.getUserCore(
                        invoice.authorTrainerId,
                        FetchStrategy.NONE
                    )
                    val updatedCourse = course.copy(trainerAuthor = trainer)
                    updatedCourse
                } else {
                    course
                }
            } ?: course
        }
        collector.emit(result)
    }
}
