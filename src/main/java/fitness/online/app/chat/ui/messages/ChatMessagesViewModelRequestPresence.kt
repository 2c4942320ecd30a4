/*
 * Requests a presence subscription for the chat's user, passing chatId as the user id.
 */
package fitness.online.app.chat.ui.messages

internal suspend fun ChatMessagesViewModel.requestPresenceSubscriptionOnChatOpen() =
    chatMessagesInteractor.get().requestPresenceSubscriptionOnChatOpen(
        userId = chatId,
    )
