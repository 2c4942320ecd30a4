package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Shows the comments sender worker's failures on this screen for as long as the intent runs.
 */
internal suspend fun Syntax<ViewState, SideEffect>.subscribeOnWorkerErrors(viewModel: PostViewModel) =
    SubscribeOnWorkerErrorsAction(viewModel).invoke(this)
