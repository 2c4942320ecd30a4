/*
 * Copies the chat participant's typing status into the view state while the screen has
 * subscribers.
 */
package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Load info about typing participants.
 */
internal suspend fun Syntax<ViewState, SideEffect>.loadParticipantTypingStatus(
    viewModel: ChatMessagesViewModel,
) {
    // The block runs while the container is subscribed to and starts again on each new
    // subscription.
    repeatOnSubscription {
        // get() is called inside the block, so each new subscription fetches the interactor again.
        val chatStatusesInteractor = viewModel.chatStatusesInteractor.get()
        chatStatusesInteractor.observeUserTyping(viewModel.chatId)
            .collectLatest { status ->
                reduce { state.copy(participantTypingStatus = status) }
            }
    }
}
