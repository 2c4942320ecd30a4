package fitness.online.app.activity.main.fragment.feed

import fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorker
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.syntax.Syntax

// Only errors reported by the posts sender worker are shown on the feed.
internal suspend fun FeedViewModel.subscribeOnWorkerErrors(syntax: Syntax<ViewState, SideEffect>) = workerErrorNotifier
    .observe()
    .filter { it.workerTag == PostsSenderWorker.workerTag }
    .onEach { syntax.postSideEffect(ViewEffect.ShowError(it.throwable)) }
    .collect()
