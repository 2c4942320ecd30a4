/*
 * Sends the held text to the view model's chat and turns the outcome into Orbit side effects for
 * the screen.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.util.emptyString
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Обработчик, отвечающий за отправку сообщений в чат.
 */
class SendMessageClickHandler(
    private val viewModel: ChatMessagesViewModel,
    private val text: String,
) {
    /**
     * Отправляет новое сообщение.
     */
    suspend operator fun invoke(
        syntax: Syntax<ViewState, SideEffect>,
    ) = with(syntax) {
        // Only one branch runs: on failure the error is logged and shown while the input keeps its
        // text; on success the input is cleared and the sent sound played, in that order.
        viewModel.chatMessagesInteractor.get().sendTextMessage(viewModel.chatId, text)
            .onFailure {
                Timber.e(it, "failed to send message")
                postSideEffect(ViewEffect.ShowError(it))
            }
            .onSuccess {
                postSideEffect(ViewEffect.SetInputMessage(emptyString()))
                postSideEffect(ViewEffect.PlayMessageSentSound)
            }
    }
}
