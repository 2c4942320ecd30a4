/*
 * Pairs a single Recall with the UserCore stored as its author.
 */
package fitness.online.app.feature.trainer.feedback.data

import fitness.online.app.core.domain.model.trainer.Recall
import fitness.online.app.core.domain.model.user.UserCore

data class FeedbackRecall(
    val recall: Recall,
    val author: UserCore
)
