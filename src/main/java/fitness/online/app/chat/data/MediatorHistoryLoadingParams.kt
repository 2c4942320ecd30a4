/*
 * Pairs a chat id with the strategy for loading its message history.
 */
package fitness.online.app.chat.data

import fitness.online.app.chat.domain.model.LoadMessagesStrategy

data class MediatorHistoryLoadingParams(
    val chatId: Long,
    val loadStrategy: LoadMessagesStrategy
)
