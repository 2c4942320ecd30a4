/*
 * Sends locally pending comments to the server in a WorkManager job, looping until the repository
 * reports none left. Each failure is reported through WorkerErrorNotifier under this worker's tag.
 * A connection error ends the run with retry so WorkManager reschedules it. Other failures are
 * only logged, so a run with just those still returns success.
 */
package fitness.online.app.activity.main.fragment.feed.post.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fitness.online.app.model.api.feed.CommentsRepository
import fitness.online.app.util.extensions.isConnectionError
import timber.log.Timber

/**
 * Worker to send pending comments
 */
class CommentsSenderWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val commentsRepository: CommentsRepository,
    private val workerErrorNotifier: WorkerErrorNotifier
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        var lastResult: Result = Result.success()

        // The pending list is read again after every pass, so comments added during a pass are
        // sent in the next one.
        while (commentsRepository.getAllCommentsForSending().isNotEmpty()) {
            commentsRepository.getAllCommentsForSending().filterNotNull().forEach {
                commentsRepository.addComment(
                    it.id,
                    it.guid,
                    it.body ?: "",
                    it.postId
                ).onFailure { throwable ->
                    workerErrorNotifier.postError(workerTag, throwable)
                    if (throwable.isConnectionError()) {
                        lastResult = Result.retry()
                    } else {
                        Timber.e(throwable, "Failed to save comment")
                    }
                }
            }
            // stop if connection problem occurred
            if (lastResult == Result.retry()) return lastResult
        }
        return lastResult
    }

    companion object {
        const val COMMENTS_SEND_SYNC = "COMMENTS_SEND_SYNC"
        val workerTag: String
            get() = "CommentsSenderWorker"
    }
}
