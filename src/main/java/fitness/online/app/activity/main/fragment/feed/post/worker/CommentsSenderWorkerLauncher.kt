/*
 * Ties BaseWorkerLauncher to CommentsSenderWorker, using the WorkManager passed in.
 */
package fitness.online.app.activity.main.fragment.feed.post.worker

import androidx.work.WorkManager
import fitness.online.app.worker.BaseWorkerLauncher

class CommentsSenderWorkerLauncher(
    workManager: WorkManager
) : BaseWorkerLauncher(workManager, CommentsSenderWorker::class.java)
