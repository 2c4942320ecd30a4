/*
 * Declares suspending updates to chat message status and read markers, keyed by chat ids, by read
 * or displayed external ids, or by a list of inbox states.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.chat.ChatInboxState

interface ChatMessageMarkersLocalDataSource {
    suspend fun updateMessageStatusesByChatIds(chatIds: Set<Long>)
    suspend fun handleIncomingReadMarker(chatId: Long, readExternalId: Long)
    suspend fun handleOutgoingDisplayed(chatId: Long, displayedExternalId: Long)
    suspend fun updateAfterInboxState(inboxStates: List<ChatInboxState>)
}
