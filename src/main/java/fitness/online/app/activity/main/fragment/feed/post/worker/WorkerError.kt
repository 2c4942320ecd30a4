/*
 * Pairs a failure with the tag of the worker that hit it.
 */
package fitness.online.app.activity.main.fragment.feed.post.worker

data class WorkerError(
    val workerTag: String,
    val throwable: Throwable
)
