package fitness.online.app.chat.data

import fitness.online.app.chat.data.storage.ChatMessageTempTextStorage
import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import fitness.online.app.core.domain.model.chat.ChatWithLatestMessage
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.extensions.NoChatFoundException
import fitness.online.app.core.extensions.orZero
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessagesLocalDataSource
import fitness.online.app.util.user.UserNameFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import timber.log.Timber

class ChatListRepository(
    private val chatLocalDataSource: ChatLocalDataSource,
    private val chatRemoteDataSource: ChatRemoteDataSource,
    private val chatMessagesLocalDataSource: ChatMessagesLocalDataSource,
    private val chatListUnreadRepository: ChatListUnreadRepository,
    private val usersRepository: UsersRepository,
    private val chatMessageTempTextStorage: ChatMessageTempTextStorage,
    private val userNameFormatter: UserNameFormatter,
) {

    @Throws(
        NoChatFoundException::class,
        InterruptedException::class,
        SmackException.NoResponseException::class,
        SmackException.NotConnectedException::class,
        SmackException.NotLoggedInException::class,
        XMPPException.XMPPErrorException::class,
    )
    suspend fun createChatOnServerIfNeed(chatId: Long) {
        val chat = chatLocalDataSource.getChatById(chatId)
            ?: throw NoChatFoundException("No chat in cache for chatId = $chatId")

        if (chat.createStatus == ChatCreateStatus.SYNCED) return

        val user = usersRepository.getUserCore(chat.userId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)

        val userName = user?.let { userNameFormatter.format(it) }
            ?: throw IllegalArgumentException("Error to get User for chat = $chat")

        chatRemoteDataSource.createChat(chat, userName)

        chatLocalDataSource.updateChatStatuses(listOf(chat.userId), ChatCreateStatus.SYNCED)
    }

    suspend fun getOrCreateDraftChat(userId: Long): Chat {
        return chatLocalDataSource
            .getOrCreateDraftChatByUserId(userId)
    }

    data class ChatWithUser(
        val chat: Chat,
        val user: UserCore,
    )

    fun observeChatsWithLatestMessages(): Flow<List<ChatWithLatestMessage>> {
        return combine(
            chatLocalDataSource
                .observeChats()
                .distinctUntilChanged()
                .transformLatest { chats ->
                    emitAll(
                        usersRepository
                            .observeUsersCore(chats.map { it.userId })
                            .distinctUntilChanged()
                            .map { usersCore ->
                                chats.mapNotNull { chat ->
                                    usersCore
                                        .firstOrNull { it.userId == chat.userId }
                                        ?.let { user ->
                                            ChatWithUser(
                                                chat = chat,
                                                user = user,
                                            )
                                        }
                                }
                            },
                    )
                },
            chatMessagesLocalDataSource
                .observeLatestMessages()
                .distinctUntilChanged(),
            chatListUnreadRepository
                .observeUnreadMessagesCountByChat()
                .distinctUntilChanged(),
        ) { chats, latestMessages, unreadCount ->
            chats.map { (chat, user) ->
                ChatWithLatestMessage(
                    chat = chat,
                    user = user,
                    latestMessage = latestMessages[chat.chatId],
                    unreadCount = unreadCount[chat.chatId].orZero(),
                )
            }
        }
    }

    suspend fun removeChat(chatId: Long) {
        Timber.d("Remove chat (chatId = $chatId)")

        val chat = chatLocalDataSource.getChatById(chatId)
            ?: throw NoChatFoundException("Error to remove chat. No chat by id = $chatId")

        chatRemoteDataSource.removeChat(chat)

        removeLocalChatsByIds(listOf(chat.chatId))
    }

    suspend fun removeLocalChatsByIds(chatIds: List<Long>) {
        Timber.d("Remove chats local (count = ${chatIds.count()})")

        if (chatIds.isEmpty()) return

        chatLocalDataSource.removeChatsByIds(chatIds)

        chatIds.forEach { chatId ->
            chatMessageTempTextStorage.removeTempText(chatId)
        }
    }
}
