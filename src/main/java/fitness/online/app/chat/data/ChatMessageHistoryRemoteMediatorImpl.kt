/*
 * Serves as the Paging remote mediator for a chat's message history: on each paging load it picks
 * a fetch strategy, has the fetch repository download and store a page of messages, and reports
 * whether that end of the list is exhausted. REFRESH uses the strategy supplied in params, while
 * PREPEND and APPEND anchor on the first or last loaded message's externalId. All work runs on the
 * injected dispatcher, and any exception is returned as MediatorResult.Error instead of being
 * thrown.
 */
package fitness.online.app.chat.data

import androidx.paging.LoadType
import androidx.paging.PagingState
import fitness.online.app.chat.domain.model.LoadMessagesStrategy
import fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediator
import fitness.online.app.chat.domain.repository.ChatMessagesFetchRepository
import fitness.online.app.core.domain.model.chat.ChatMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChatMessageHistoryRemoteMediatorImpl(
    private val chatMessagesFetchRepository: ChatMessagesFetchRepository,
    private val params: MediatorHistoryLoadingParams,
    private val loadMessagesDispatcher: CoroutineDispatcher
) : ChatMessageHistoryRemoteMediator() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChatMessage>
    ): MediatorResult = withContext(loadMessagesDispatcher) {
        val loadStrategy = when (loadType) {
            LoadType.REFRESH -> {
                params.loadStrategy
            }

            // PREPEND anchors on the first loaded message in ascending order; with no loaded items
            // or a null externalId the strategy is null and nothing is fetched.
            LoadType.PREPEND -> {
                val firstMessage = state.firstItemOrNull()
                firstMessage?.externalId?.let { externalId ->
                    LoadMessagesStrategy.LoadFromMessage(
                        externalMessageId = externalId.toLong(),
                        orderByAscending = true
                    )
                }
            }

            // APPEND anchors on the last loaded message in descending order, with the same null
            // fallback.
            LoadType.APPEND -> {
                val lastMessage = state.lastItemOrNull()
                lastMessage?.externalId?.let { externalId ->
                    LoadMessagesStrategy.LoadFromMessage(
                        externalMessageId = externalId.toLong(),
                        orderByAscending = false
                    )
                }
            }
        }

        Timber.d("Start to load chat history: loadType = $loadType, loadStrategy = $loadStrategy")

        return@withContext try {
            val pageSize = state.config.pageSize

            // A null strategy skips the repository call and counts as 0 fetched messages.
            val fetchCount = loadStrategy?.let {
                chatMessagesFetchRepository.fetchChatHistory(
                    params = ChatMessagesFetchRepository.FetchParams(
                        chatId = params.chatId,
                        isActiveChat = true,
                        loadStrategy = loadStrategy,
                        pageSize = pageSize
                    )
                )
            } ?: 0

            Timber.d("Fetch chat history result: fetchCount = $fetchCount")
            // Only a non-refresh load that fetched nothing ends pagination: an APPEND returning 0
            // stops further appends, while a REFRESH returning 0 still reports false, so both ends
            // remain loadable.
            MediatorResult.Success(
                endOfPaginationReached = when {
                    fetchCount == 0 && loadType != LoadType.REFRESH
                        -> true
                    else
                        -> false
                }
            )
        } catch (e: Exception) {
            // This also catches FetchChatHistoryFailed from the repository when the chat is
            // missing locally.
            Timber.e(e, "Error to load messages. loadType=$loadType, loadStrategy=$loadStrategy")
            MediatorResult.Error(e)
        }
    }
}
