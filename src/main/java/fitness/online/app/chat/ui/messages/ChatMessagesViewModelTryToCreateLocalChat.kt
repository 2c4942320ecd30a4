/*
 * Makes sure a local draft chat exists for the chat's user; any failure from the interactor is
 * logged and posted as a ShowError effect instead of being thrown.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun ChatMessagesViewModel.tryToCreateLocalChat(
    syntax: Syntax<ViewState, SideEffect>,
) {
    coRunCatching {
        chatListInteractor.get().getOrCreateDraftChat(
            userId = chatId,
        )
    }.onFailure { error ->
        Timber.e(error, "Error to create draft chat for userId = $chatId")
        syntax.postSideEffect(ViewEffect.ShowError(error = error))
    }
}
