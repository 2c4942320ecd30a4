/*
 * Mirrors the interactor's send-to-chat flag into isSendToChatEnabled while the view is
 * subscribed; Orbit's repeatOnSubscription restarts the collection on each new subscription and
 * stops it when none remain.
 */
package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.loadSendToChatEnableStatus(model: ChatMessagesViewModel) {
    repeatOnSubscription {
        model.chatStatusesInteractor.get()
                .isSendToChatEnabled()
                .collectLatest {
                    reduce {
                        state.copy(isSendToChatEnabled = it)
                    }
                }
    }
}
