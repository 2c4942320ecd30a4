/*
 * Loads the newest messages of a chat through the history fetch repository, either for the chat
 * currently marked active or for a given chat id. Each fetch records whether the chat is the
 * active one and requests only new messages. Errors are logged rather than rethrown, except for
 * coroutine cancellation.
 */
package fitness.online.app.chat.data

import fitness.online.app.chat.domain.exception.XmppConnectionException
import fitness.online.app.chat.domain.model.LoadMessagesStrategy
import fitness.online.app.chat.domain.repository.ChatMessagesFetchRepository
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

class ChatLastMessagesFetchRepository(
    private val chatMessagesFetchRepository: ChatMessagesFetchRepository,
    private val activeChatLocalDataSource: ActiveChatLocalDataSource,
) {
    suspend fun fetchLatestMessagesForActiveChat() {
        // Reading the id once into a local keeps the null check and the fetch on the same value,
        // even if the active chat changes in between.
        val activeChatId = activeChatLocalDataSource.activeChatId
        if (activeChatId != null) {
            fetchLatestMessages(
                activeChatId,
                PREFETCH_HISTORY_SIZE,
            )
        }
    }

    suspend fun fetchLatestMessages(
        chatId: Long,
        pageSize: Int,
    ) {
        Timber.d("Fetch latest messages for chat = $chatId")
        try {
            // This is evaluated when the fetch starts, so the chat stays flagged as active even if
            // the user leaves it while the fetch is running.
            val isCurrentActiveChat = activeChatLocalDataSource.activeChatId == chatId
            val fetchedMessagesCount = chatMessagesFetchRepository.fetchChatHistory(
                ChatMessagesFetchRepository.FetchParams(
                    chatId = chatId,
                    isActiveChat = isCurrentActiveChat,
                    loadStrategy = LoadMessagesStrategy.FetchNewMessages,
                    pageSize = pageSize,
                ),
            )
            Timber.d("$fetchedMessagesCount messages are fetched for chat id = $chatId")
        } catch (e: XmppConnectionException) {
            Timber.e("No xmpp connection to load messages for chatId = $chatId")
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the generic Throwable catch, so a cancelled
            // coroutine stops instead of being logged as a load error.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "Error to load messages for chatId = $chatId")
        }
    }

    /**
     * Fetches the newest messages of a chat that has just appeared in the roster.
     */
    suspend fun addChatToFetch(chatId: Long) {
        fetchLatestMessages(
            chatId,
            PREFETCH_HISTORY_SIZE,
        )
    }

    companion object {
        /**
         * Ten messages are requested both for the active chat and for chats added through
         * addChatToFetch.
         */
        private const val PREFETCH_HISTORY_SIZE = 10
    }
}
