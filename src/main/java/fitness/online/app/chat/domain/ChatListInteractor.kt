/*
 * Exposes chat-list operations to callers by forwarding each call to one injected repository or
 * observer. The chat list, network validity and server connection state are returned as flows from
 * their sources. Chat removal, draft-chat lookup, the user check and abuse reports are suspend
 * calls. Only isSystemChatUser does more than forward: it turns a cached user lookup into a
 * Boolean.
 */
package fitness.online.app.chat.domain

import fitness.online.app.chat.data.ChatAbuseRepository
import fitness.online.app.chat.data.ChatListRepository
import fitness.online.app.chat.data.ChatUserConnectionStatusObserver
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatWithLatestMessage
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.GuestAccountFlagRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ChatListInteractor(
    private val chatListRepository: ChatListRepository,
    private val userConnectionStatusObserver: ChatUserConnectionStatusObserver,
    val guestAccountFlagRepository: GuestAccountFlagRepository,
    private val usersRepository: UsersRepository,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val chatAbuseRepository: ChatAbuseRepository
) {
    fun observeChatsWithLatestMessages(): Flow<List<ChatWithLatestMessage>> {
        return chatListRepository.observeChatsWithLatestMessages()
    }

    fun observeInternetValidated(): Flow<Boolean> {
        return networkConnectionObserver.observeInternetValidated()
    }

    /**
     * As a StateFlow, a new collector gets the current connection state at once instead of waiting
     * for a change.
     */
    fun observeServerConnectionStatus(): StateFlow<Boolean> {
        return userConnectionStatusObserver.observeStatus()
    }

    suspend fun removeChat(chatId: Long) {
        chatListRepository.removeChat(chatId)
    }

    /**
     * Returns a Chat for the given user whether one already exists or has to be created.
     */
    suspend fun getOrCreateDraftChat(userId: Long): Chat {
        return chatListRepository.getOrCreateDraftChat(userId)
    }

    suspend fun isSystemChatUser(userId: Long): Boolean {
        // The lookup uses FetchStrategy.NONE and may return null.
        val userCore = usersRepository.getUserCore(userId, FetchStrategy.NONE)
        // A null user core yields false; otherwise the result is the user's isCoach flag.
        return userCore?.isCoach ?: false
    }

    suspend fun reportChatAbuse(
        userId: Long,
        title: String,
        message: String,
        reasonId: String
    ): Result<Unit> {
        // Failures come back inside the Result rather than being thrown, so callers must check it.
        return chatAbuseRepository.reportChatAbuse(userId, title, message, reasonId)
    }
}
