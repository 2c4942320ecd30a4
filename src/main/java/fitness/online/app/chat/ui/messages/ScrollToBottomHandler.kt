/*
 * Marks the chat's latest incoming message as read and logs any failure instead of rethrowing it.
 */
package fitness.online.app.chat.ui.messages

import timber.log.Timber

class ScrollToBottomHandler(
    private val viewModel: ChatMessagesViewModel,
) {
    suspend operator fun invoke() {
        val chatId = viewModel.chatId
        viewModel.chatMessagesInteractor.get().markLatestIncomingAsRead(chatId)
            .onFailure {
                Timber.e(it, "Failed to mark latest incoming as read for userId = $chatId")
            }
    }
}
