/*
 * Fetches a trainer's feedback from TrainerFeedbackApi and hands back a Result built by
 * coRunCatching, not a raw response.
 */
package fitness.online.app.feature.trainer.feedback.data.api

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.trainer.TrainerFeedbackApi
import fitness.online.app.model.pojo.legacy.common.feedback.FeedbacksResponse

class TrainerFeedbackRemoteDataSource(
    private val api: TrainerFeedbackApi
) {

    suspend fun fetchFeedback(
        trainerId: Long,
        beforeId: Int?
    ): kotlin.Result<FeedbacksResponse> = coRunCatching {
        // The second argument is fixed to null, and beforeId passes through unchanged, null
        // included.
        api.getTrainerFeedback(
            trainerId,
            null,
            beforeId
        )
    }


}
