/*
 * Starts a feed refresh: sets the pending connection-error flag, shows the refreshing indicator,
 * clears this feed type's last posts sync time and refreshes notification counters.
 */
package fitness.online.app.activity.main.fragment.feed

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.refreshPosts(
    viewModel: FeedViewModel,
) {
    with(viewModel) {
        connectionErrorPending = true
        reduce { state.copy(isRefreshing = true) }
        syncStorage.resetLastPostsSyncTime(feedType)
        notificationCountersRepository.refreshCounters()
    }
}
