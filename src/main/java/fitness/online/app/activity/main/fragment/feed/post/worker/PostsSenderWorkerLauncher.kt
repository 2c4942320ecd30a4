/*
 * Ties BaseWorkerLauncher to PostsSenderWorker, using the WorkManager passed in.
 */
package fitness.online.app.activity.main.fragment.feed.post.worker

import androidx.work.WorkManager
import fitness.online.app.worker.BaseWorkerLauncher

class PostsSenderWorkerLauncher(
    workManager: WorkManager
) : BaseWorkerLauncher(workManager, PostsSenderWorker::class.java)
