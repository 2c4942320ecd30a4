/*
 * Reads the chat's saved draft once and posts it to fill the input; a failure is only logged.
 */
package fitness.online.app.chat.ui.messages

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.loadTempInputText(
    model: ChatMessagesViewModel
) {
    model.chatMessagesInteractor.get().getChatTempMessage(model.chatId)
        .onSuccess {
            // A null draft is sent as an empty string.
            postSideEffect(ViewEffect.SetInputMessage(it.orEmpty()))
        }
        .onFailure {
            Timber.e(it, "Failed to get temp message ${model.chatId}")
        }
}
