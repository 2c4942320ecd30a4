/*
 * Emits a one-off navigation effect to open the user profile, passing only the chat id.
 */
package fitness.online.app.chat.ui.messages

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.handleUserProfileOpen(
    viewModel: ChatMessagesViewModel,
) {
    postSideEffect(Navigation.ShowUserProfile(viewModel.chatId))
}
