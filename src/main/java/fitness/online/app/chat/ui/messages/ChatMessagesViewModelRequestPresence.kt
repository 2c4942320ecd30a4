package fitness.online.app.chat.ui.messages

/**
 * Returns the interactor's result unchanged; presence is requested for this chatId.
 */
private suspend fun ChatMessagesViewModel.requestPresenceSubscriptionOnChatOpen() =
    chatMessagesInteractor.get().requestPresenceSubscriptionOnChatOpen(
        chatId = chatId,
    )
