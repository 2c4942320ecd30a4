/*
 * Holds one page of trainer feedback, made of recalls with their authors and optional trainer
 * stats.
 */
package fitness.online.app.feature.trainer.feedback.data

import fitness.online.app.core.domain.model.trainer.TrainerStats

data class FeedbackPage(
    val recalls: List<FeedbackRecall>,
    val stats: TrainerStats?
)
