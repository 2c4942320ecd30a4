/*
 * Uploads locally pending posts in a WorkManager job, looping until the repository returns no
 * posts for sending. Every failed createPost is reported through WorkerErrorNotifier with this
 * worker's tag. A connection error lets the current pass finish, then the job returns retry so it
 * is rescheduled. Any other error is logged and skipped, so a run with only such errors still ends
 * as success.
 */
package fitness.online.app.activity.main.fragment.feed.post.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import fitness.online.app.model.api.feed.PostRepository
import fitness.online.app.util.extensions.isConnectionError
import timber.log.Timber

/**
 * Worker to send pending posts
 */
class PostsSenderWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val postRepository: PostRepository,
    private val workerErrorNotifier: WorkerErrorNotifier
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        var lastResult: Result = Result.success()

        while (postRepository.getAllPostsForSending().isNotEmpty()) {
            // The whole pass runs before the retry check, so one connection error does not stop
            // the remaining posts in that pass.
            postRepository.getAllPostsForSending().forEach {
                val sendResult = postRepository.createPost(it)

                sendResult.onFailure { throwable ->
                    workerErrorNotifier.postError(workerTag, throwable)
                    if (throwable.isConnectionError()) {
                        lastResult = Result.retry()
                    } else {
                        Timber.e(throwable, "Failed to save post")
                    }
                }
            }
            // stop if connection problem occurred
            if (lastResult == Result.retry()) return lastResult
        }
        return lastResult
    }

    companion object {
        const val POSTS_SEND_SYNC = "POSTS_SEND_SYNC"
        val workerTag: String
            get() = "PostsSenderWorker"
    }
}
