/*
 * Streams the chat's messages into the view state, but only after the screen's opening animation
 * has been awaited.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.util.extensions.awaitScreenOpenAnimationOnWeak
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Load messages paging flow for current chat.
 */
internal suspend fun Syntax<ViewState, SideEffect>.loadMessages(
    viewModel: ChatMessagesViewModel,
) {
    awaitScreenOpenAnimationOnWeak()
    viewModel.createMessageFlow()
        .collectLatest {
            // collectLatest cancels work for an older emission when a newer one arrives, so the
            // state ends up holding the newest messages value.
            reduce { state.copy(messages = it) }
        }
}
