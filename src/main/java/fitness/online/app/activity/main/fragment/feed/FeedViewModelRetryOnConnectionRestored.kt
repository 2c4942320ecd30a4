/*
 * Registers a single action that runs once the network connection appears, waits 500 ms and then
 * tells the view to retry pagination.
 */
package fitness.online.app.activity.main.fragment.feed

import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.retryOnConnectionRestored(viewModel: FeedViewModel) {
    viewModel.networkConnectionPendingAction.doSingleActionOnConnectionAppear {
        delay(500)
        postSideEffect(ViewEffect.RetryPagination)
    }
}
