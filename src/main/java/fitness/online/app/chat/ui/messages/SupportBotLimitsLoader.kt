package fitness.online.app.chat.ui.messages

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Observes the support bot limits while subscribed and reduces each mapped value into the view state.
 */
internal suspend fun Syntax<ViewState, SideEffect>.loadSupportBotLimits(
    model: ChatMessagesViewModel
) {
    // Collection runs only while the UI is subscribed and restarts on each resubscription, so
    // limits are not observed in the background.
    repeatOnSubscription {
        model.supportBotInteractor.get().observeBotLimits()
            .map { model.supportBotLimitUiMapper.mapToUi(it) }
            .collectLatest { limitUi ->
                reduce {
                    state.copy(supportBotLimit = limitUi)
                }
            }
    }
}
