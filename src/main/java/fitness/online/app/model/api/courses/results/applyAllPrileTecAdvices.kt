/*
 * Saves the advices first, then the results with a null course id.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.result.PrileTecWithAdvices

suspend fun PrileTecMutableRepository.applyAllPrileTecAdvices(
    advices: PrileTecWithAdvices
) {
    saveAllAdvices(advices.advices)
    // requireNotNull throws IllegalArgumentException only after saveAllAdvices has already run.
    requireNotNull(advices.results) { "Failed to get AllCoursesPrileTec" }
        .apply { saveResults(this, null) }
}
