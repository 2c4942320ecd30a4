/*
 * Keeps the view state's participantState in step with the chat's user info while the state has
 * subscribers, turning each user info value into participant states through ParticipantCollector.
 */
package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transform
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun ChatMessagesViewModel.loadUserInfo(
    syntax: Syntax<ViewState, SideEffect>,
) {
    syntax.repeatOnSubscription {
        chatMessagesInteractor.get()
            .observeUserInfo(chatId)
            .transform { userInfo -> ParticipantCollector(this, this@loadUserInfo).emit(userInfo) }
            .collectLatest { participantState ->
                syntax.reduce { state.copy(participantState = participantState) }
            }
    }
}
