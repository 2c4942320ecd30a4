/*
 * Passes the message at the edge of the visible list to the messages interactor; a failed result
 * is only logged and never reaches the view state.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.core.domain.model.chat.ChatMessage
import timber.log.Timber

internal suspend fun handleVisibleBoundaryChanged(
    viewModel: ChatMessagesViewModel,
    message: ChatMessage,
) {
    viewModel.chatMessagesInteractor.get()
        .onVisibleBoundaryChanged(message)
        .onFailure {
            Timber.e(it, "Failed to process visible boundary message: ${message.id}")
        }
}
