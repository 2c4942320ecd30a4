package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Observes the online status of the chat participant while the view is subscribed
 * and keeps the latest value in the state.
 * */

internal suspend fun Syntax<ViewState, SideEffect>.loadParticipantUserOnlineStatus(model: ChatMessagesViewModel) {
    // Collection runs only while the view is subscribed, stopping on unsubscribe and restarting on
    // resubscribe, so offline periods go unobserved.
    repeatOnSubscription {
        model.chatStatusesInteractor.get()
                .observeUserOnlineStatus(model.chatId)
                .collectLatest { online ->
                    reduce {
                        state.copy(participantOnlineStatus = online)
                    }
                }
    }
}
