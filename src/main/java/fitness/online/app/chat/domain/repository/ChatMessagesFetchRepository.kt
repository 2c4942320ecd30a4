/*
 * Contract for fetching a chat's message history from the remote side; FetchParams bundles the
 * chat id, whether the chat is active, the load strategy and the page size.
 */
package fitness.online.app.chat.domain.repository

import fitness.online.app.chat.domain.model.LoadMessagesStrategy

interface ChatMessagesFetchRepository {
    data class FetchParams(
        val chatId: Long,
        val isActiveChat: Boolean,
        val loadStrategy: LoadMessagesStrategy,
        val pageSize: Int,
    )

    suspend fun fetchChatHistory(params: FetchParams): Int
}
