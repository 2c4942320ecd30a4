/*
 * Mirrors the interactor's server connection status into hasChatConnection while the view is
 * subscribed, restarting the collection on each new subscription.
 */
package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.loadServerConnectionStatus(model: ChatMessagesViewModel) {
    repeatOnSubscription {
        model.chatStatusesInteractor.get()
                .observeServerConnectionStatus()
                .collectLatest { connected ->
                    reduce {
                        // The state is reduced first and the side effect follows, for every true
                        // value the flow emits; a false value only changes the state.
                        state.copy(hasChatConnection = connected)
                    }
                    // Reconnected: ask the view to retry loading the paged messages
                    if (connected) postSideEffect(ViewEffect.RetryPagingDataLoading)
                }
    }
}
