/*
 * Passes a course's advices unchanged to adviceRepository, to be stored under the given courseId.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice

suspend fun PrileTecMutableRepository.saveCourseAdvices(courseId: Long, advices: List<TrainingAdvice>) {
    adviceRepository.saveAdvices(
        courseId = courseId,
        advices = advices
    )
}
