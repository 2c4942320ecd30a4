/*
 * Fetches one page of a chat's history from the XMPP remote source, maps it to domain messages,
 * stores them locally and returns how many were received. The local chat record must exist first,
 * because its userId is the companion id used for the remote query. The network call runs on one
 * of two IO-backed dispatchers, each capped at two concurrent tasks, so active-chat fetches do not
 * queue behind other fetches. The save path depends on the load strategy.
 */
package fitness.online.app.chat.data

import fitness.online.app.chat.data.model.mapper.XmppMessageMapper
import fitness.online.app.chat.domain.model.LoadMessagesStrategy
import fitness.online.app.chat.domain.repository.ChatMessagesFetchRepository
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessagesSaveLocalDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatMessagesFetchRepositoryImpl(
    private val xmppMessagesRemoteDataSource: XmppMessagesRemoteDataSource,
    private val chatMessagesSaveLocalDataSource: ChatMessagesSaveLocalDataSource,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val xmppMessageMapper: XmppMessageMapper
) : ChatMessagesFetchRepository {

    override suspend fun fetchChatHistory(
        params: ChatMessagesFetchRepository.FetchParams
    ): Int {
        // A missing chat throws FetchChatHistoryFailed, which the mediator turns into
        // MediatorResult.Error.
        val chat = chatLocalDataSource.getChatById(params.chatId)
            ?: throw FetchChatHistoryFailed(params = params)
        // Despite its name, this holds the companion's userId and is used only for the remote
        // query, while mapped messages keep params.chatId.
        val chatId = chat.userId
        val dispatcher = when {
            params.isActiveChat -> activeChatDispatcher
            else -> defaultDispatcher
        }

        // Only the remote call switches dispatchers; mapping and saving run in the caller's
        // context.
        val xmppMessages = withContext(dispatcher) {
            xmppMessagesRemoteDataSource.getMessages(
                companionUserId = chatId,
                loadStrategy = params.loadStrategy,
                pageSize = params.pageSize
            )
        }

        val chatMessages = xmppMessages.map { xmppMessage ->
            xmppMessageMapper.toDomain(
                chatId = params.chatId,
                xmppMessage = xmppMessage
            )
        }

        // LatestMessages goes through forceUpdateMessages, and every other strategy, such as
        // LoadFromMessage, goes through saveMessages.
        when (params.loadStrategy) {
            LoadMessagesStrategy.LatestMessages -> {
                chatMessagesSaveLocalDataSource.forceUpdateMessages(
                    messages = chatMessages
                )
            }
            else -> {
                chatMessagesSaveLocalDataSource.saveMessages(
                    messages = chatMessages
                )
            }
        }

        // Returns the number of mapped messages, which equals the number received; the mediator
        // reads 0 as the end of pagination for non-refresh loads.
        return chatMessages.count()
    }

    companion object {
        /**
         * Both dispatchers are separate limited views over Dispatchers.IO, each allowing at most
         * two concurrent fetches.
         */
        private val activeChatDispatcher: CoroutineDispatcher = Dispatchers.IO
            .limitedParallelism(
                parallelism = 2,
                name = "FetchActiveChat"
            )
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
            .limitedParallelism(
                parallelism = 2,
                name = "FetchDefault"
            )
    }

    /**
     * Carries the full fetch params in its message, so a logged failure shows which chat and
     * strategy were requested.
     */
    class FetchChatHistoryFailed(
        params: ChatMessagesFetchRepository.FetchParams
    ) : IllegalArgumentException(
        "Failed to fetch chat history with: $params"
    )
}
