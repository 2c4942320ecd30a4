/*
 * Stores a course's advices, then its results, under the same courseId.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.result.PrileTecWithAdvices

suspend fun PrileTecMutableRepository.applyCoursePrileTecAdvices(courseId: Long, advices: PrileTecWithAdvices) {
    saveAdvices(
        courseId = courseId,
        advices = advices.advices
    )
    // A null results value throws only after saveAdvices has already run, so the advices are
    // stored either way.
    advices.results
        ?.apply { saveResults(this, courseId) }
        ?: throw IllegalArgumentException("Failed to get CoursePrileTec, courseId=$courseId")
}
