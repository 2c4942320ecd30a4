/*
 * When the screen opens, updates the support bot chat mode and then marks the chat active; only
 * the activation result is checked, and its failure is just logged.
 */
package fitness.online.app.chat.ui.messages

import timber.log.Timber

class ScreenOpenHandler(
    private val viewModel: ChatMessagesViewModel,
) {
    suspend operator fun invoke() {
        val chatId = viewModel.chatId
        viewModel.supportBotInteractor.get().updateChatMode(chatId)
        viewModel.chatMessagesInteractor.get().setActiveChat(chatId)
            .onFailure {
                Timber.e(it, "Failed to set active chat $chatId")
            }
    }
}
