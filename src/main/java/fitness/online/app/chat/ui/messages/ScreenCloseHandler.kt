/*
 * Marks the chat inactive when the screen closes, then chains a stop of its typing status through
 * mapCoCatching; a failed result is logged with the chat id and not rethrown.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.core.extensions.mapCoCatching
import timber.log.Timber

class ScreenCloseHandler(
    private val viewModel: ChatMessagesViewModel,
) {
    suspend operator fun invoke() {
        val chatId = viewModel.chatId
        viewModel.chatMessagesInteractor.get().setInactiveChat(chatId)
            .mapCoCatching {
                viewModel.chatStatusesInteractor.get().stopTyping(viewModel.chatId)
            }
            .onFailure {
                Timber.e(it, "Failed to set inactive chat $chatId")
            }
    }
}
