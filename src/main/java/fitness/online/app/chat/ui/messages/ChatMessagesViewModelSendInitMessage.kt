/*
 * Sends the message from openChatParams as the first chat message, keeping a flag in
 * savedStateHandle so a recreated view model does not send it again; a failure is logged and
 * posted as a ShowError effect.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.util.extensions.getNonNull
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun ChatMessagesViewModel.sendInitMessageIfNeed(
    syntax: Syntax<ViewState, SideEffect>,
) {
    // Null when the flag is already true or when the message is null, so nothing is sent in either
    // case.
    val initMessage = savedStateHandle
        .getNonNull<Boolean>("IS_INIT_NEW_MESSAGE_SENT", false)
        .takeIf { isInitNewMessageSent ->
            !isInitNewMessageSent
        }
        ?.let {
            openChatParams.message
        }

    if (initMessage != null) {
        chatMessagesInteractor.get()
            .sendTextMessage(
                userId = chatId,
                bodyText = initMessage,
            ).onSuccess {
                // The flag is set only on success, so after a failure the next call sends the
                // message again.
                savedStateHandle["IS_INIT_NEW_MESSAGE_SENT"] = true
            }.onFailure { error ->
                Timber.e(error, "failed to send message")
                syntax.postSideEffect(ViewEffect.ShowError(error = error))
            }
    }
}
