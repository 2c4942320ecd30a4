package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.syntax.Syntax

private suspend fun ChatMessagesViewModel.loadUserInfo(
    syntax: Syntax<ViewState, SideEffect>,
) {
    // Collects only while the view is subscribed and restarts on resubscription; each emission
    // replaces participantState.
    syntax.repeatOnSubscription {
        chatMessagesInteractor.get()
            .observeUserInfo(chatId)
            .map { userInfo -> participantStateMapper(userInfo) }
            .collectLatest { participantState ->
                syntax.reduce { state.copy(participantState = participantState) }
            }
    }
}
