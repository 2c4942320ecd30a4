/*
 * Bundles training advices with a list of workout results that may be null.
 */
package fitness.online.app.core.domain.model.training.result

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice

data class PrileTecWithAdvices(
    val results: List<WorkoutResult>?,
    val advices: List<TrainingAdvice>,
)
