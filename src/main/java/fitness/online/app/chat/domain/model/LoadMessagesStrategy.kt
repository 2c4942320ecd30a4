/*
 * Closed set of ways to load chat messages: fetch new ones, page from a given external message id
 * in ascending or descending order, or take the latest.
 */
package fitness.online.app.chat.domain.model

sealed interface LoadMessagesStrategy {
    data object FetchNewMessages : LoadMessagesStrategy

    data class LoadFromMessage(
        val externalMessageId: Long,
        val orderByAscending: Boolean,
    ) : LoadMessagesStrategy

    data object LatestMessages : LoadMessagesStrategy
}
