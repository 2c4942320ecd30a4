/*
 * Relays failures from the comment-sending background worker to the post screen as ShowError side
 * effects. It reads the view model's worker error stream and keeps only entries whose tag matches
 * that worker.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.syntax.Syntax

internal class SubscribeOnWorkerErrorsAction(
    private val viewModel: PostViewModel
) {

    /**
     * Collect only returns once the error stream completes, so this call suspends until then or
     * until its coroutine is cancelled.
     */
    suspend fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        viewModel.workerErrorNotifier.observe()
            .filter { it.workerTag == CommentsSenderWorker.workerTag }
            .onEach { syntax.postSideEffect(ViewEffect.ShowError(it.throwable)) }
            .collect()
    }
}
