/*
 * Exposes the suspend-based TrainerFeedbackRepository to RxJava 2 callers by wrapping its calls in
 * rxMaybe or rxSingle, while mapNewRecall delegates directly.
 */
package fitness.online.app.feature.trainer.feedback.data

import fitness.online.app.model.pojo.legacy.common.feedback.Recall
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class TrainerFeedbackRepositoryJava(
    private val repository: TrainerFeedbackRepository
) {

    /**
     * Completes empty, without emitting, when the repository returns null.
     */
    fun getCachedFirstPageRx(
        trainerId: Long
    ): Maybe<FeedbackPage> = rxMaybe { repository.getCachedFirstPage(trainerId) }


    fun mapNewRecall(
        recallResponse: Recall
    ): FeedbackRecall = repository.mapNewRecall(recallResponse)

    fun refreshFeedbackRx(
        trainerId: Long,
        beforeId: Int?
    ): Single<FeedbackPage> = rxSingle {
        // A failed Result is logged, then getOrThrow rethrows it so the Single signals onError.
        repository.refreshFeedback(trainerId, beforeId)
            .onFailure { Timber.e(it,"Failed to refresh trainer feedback") }
            .getOrThrow()
    }


}
