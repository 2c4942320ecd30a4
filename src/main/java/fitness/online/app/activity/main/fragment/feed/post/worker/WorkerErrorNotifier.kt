/*
 * Broadcasts worker failures as a hot flow; with no replay, only collectors active when postError
 * runs receive an error.
 */
package fitness.online.app.activity.main.fragment.feed.post.worker

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WorkerErrorNotifier {

    /**
     * One spare slot lets emit finish without waiting for a slow collector.
     */
    private val errorFlow = MutableSharedFlow<WorkerError>(extraBufferCapacity = 1)

    fun observe(): SharedFlow<WorkerError> {
        return errorFlow.asSharedFlow()
    }

    suspend fun postError(workerTag: String, throwable: Throwable) {
        val error = WorkerError(workerTag, throwable)
        errorFlow.emit(error)
    }

}
