/*
 * Keeps the local chat table in step with chat lists that arrive over XMPP: a full list, added
 * chats or removed chats. Each public entry point launches a coroutine on the shared scope. The
 * internal handlers all take one mutex, so one event's read of local chats and the writes based on
 * it never interleave with another event's. IDs of chats that are new, revived or matched are sent
 * to an unbounded channel, and a collector started in init hands them to the last-messages fetch
 * repository. A failure inside a handler is logged and swallowed, and the mutex is released either
 * way.
 */
package fitness.online.app.chat.data.receive

import fitness.online.app.chat.data.ChatLastMessagesFetchRepository
import fitness.online.app.chat.data.ChatListRepository
import fitness.online.app.chat.data.model.XmppChat
import fitness.online.app.chat.data.model.mapper.XmppChatMapper
import fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository
import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class XmppChatListHandler(
    private val chatScope: AppIoScope,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val lastMessagesFetchRepository: ChatLastMessagesFetchRepository,
    private val chatListRepository: ChatListRepository,
    private val xmppChatMapper: XmppChatMapper,
    private val chatPresenceSubscriptionRepository: ChatPresenceSubscriptionRepository,
    private val chatMessageMarkersLocalDataSource: ChatMessageMarkersLocalDataSource,
) {

    /**
     * Int.MAX_VALUE equals Channel.UNLIMITED, so send never suspends. A handler can therefore send
     * while holding the mutex without waiting on the fetch consumer.
     */
    private val chatIdsChannel = Channel<Long>(Int.MAX_VALUE)

    private val mutex = Mutex()

    /**
     * The collector lives as long as chatScope. consumeAsFlow may be collected only once, so this
     * must be the channel's sole consumer.
     */
    init {
        chatIdsChannel
            .consumeAsFlow()
            .onEach(lastMessagesFetchRepository::addChatToFetch)
            .launchInTracking(chatScope)
    }

    companion object

    fun handleAddChats(addedChats: List<XmppChat>) {
        chatScope.launchTracking(EmptyCoroutineContext) {
            handleAddChatsInternal(addedChats)
        }
    }

    fun handleChatList(xmppChats: List<XmppChat>) {
        chatScope.launchTracking(EmptyCoroutineContext) { handleChatListInternal(xmppChats) }
    }

    fun handleRemoveChats(removedChats: List<XmppChat>) {
        chatScope.launchTracking(EmptyCoroutineContext) { handleRemoveChatsInternal(removedChats) }
    }

    /**
     * A chat counts as new when its userId has no local row. Local rows that are not SYNCED and
     * whose userId is in the batch get marked synced. Example: local users 1 (SYNCED) and 2
     * (unsynced), added users 2 and 3 give newChats [3] and chatsToMarkAsSynced [2], and revival
     * is tried for 2 and 3.
     */
    private suspend fun handleAddChatsInternal(addedChats: List<XmppChat>) {
        mutex.withLock {
            Timber.d("Start to handle new chats (size = ${addedChats.size})")
            runCatching {
                val localChats = chatLocalDataSource.getAllChats()
                val localChatUserIds = localChats.map { it.userId }
                val newChats: List<XmppChat> = addedChats
                    .filterNot { xmppChat -> xmppChat.userId in localChatUserIds }
                val addedChatUserIds = addedChats.map { it.userId }
                val uninitializedLocalChats: Set<Chat> = localChats
                    .filter { chat -> chat.createStatus != ChatCreateStatus.SYNCED }
                    .toSet()
                val chatsToMarkAsSynced: List<Chat> = uninitializedLocalChats
                    .filter { chat -> chat.userId in addedChatUserIds }
                // Revival runs before saving, over every added user ID. Only revived chats are
                // queued here, because saveChatsToCache queues the new ones itself.
                val reviveTarget = reviveChatsFromRoster(addedChatUserIds)
                saveChatsToCache(newChats)
                markChatsSynced(chatsToMarkAsSynced)
                reviveTarget
                    .forEach { chatIdsChannel.send(it.chatId) }
                Timber.d("Finished to save chats.")
            }.onFailure {
                Timber.e(it, "Error to handle new chats: $addedChats")
            }
        }
    }

    /**
     * Example: local users 1 (SYNCED), 2 (unsynced) and 4 (SYNCED) with a server list of 1 and 3
     * give reconcileResult {1}, newChats [3], removedChats [4] and nothing to mark. User 2 is kept
     * because unsynced chats are subtracted from the removal set.
     */
    private suspend fun handleChatListInternal(xmppChats: List<XmppChat>) {
        mutex.withLock {
            Timber.d("Start to handle chat list (size = ${xmppChats.size})")
            runCatching {
                val localChats = chatLocalDataSource.getAllChats()
                val uninitializedLocalChats = localChats
                    .filter { chat -> chat.createStatus != ChatCreateStatus.SYNCED }
                    .toSet()
                val localChatUserIds = localChats.map { it.userId }
                val xmppChatUserIds = xmppChats.map { it.userId }
                val reconcileResult = localChats.filter { it.userId in xmppChatUserIds }.toSet()
                val newChats: List<XmppChat> = xmppChats
                    .filterNot { xmppChat -> xmppChat.userId in localChatUserIds }
                // List.minus drops elements equal to any in the given set, so this relies on Chat
                // equality and not only on userId.
                val removedChats = localChats.minus(reconcileResult).minus(uninitializedLocalChats)
                val chatsToMarkAsSynced: List<Chat> = reconcileResult.intersect(uninitializedLocalChats).toList()

                Timber.d("Handle chat list: exist = ${reconcileResult.size}, unsynced = ${uninitializedLocalChats.size}, new = ${newChats.size}, removed = ${removedChats.size}")

                reviveChatsFromRoster(reconcileResult.map { it.userId })
                saveChatsToCache(newChats)
                removeLocalChats(removedChats)
                markChatsSynced(chatsToMarkAsSynced)
                // Unlike the add path, this queues every chat found on both sides for a fetch, not
                // only the revived ones.
                reconcileResult.forEach { chatIdsChannel.send(it.chatId) }
                Timber.d("Finished to handle chat list")
            }.onFailure {
                Timber.e(it, "Error to handle chat list $xmppChats")
            }
        }
    }

    /**
     * Removes matching local chats whatever their createStatus, unlike the full-list path, which
     * spares unsynced ones.
     */
    private suspend fun handleRemoveChatsInternal(removedChats: List<XmppChat>) {
        mutex.withLock {
            Timber.d("Start to handle removed chats (size = ${removedChats.size})")
            runCatching {
                val allChats = chatLocalDataSource.getAllChats()
                val removedChatUserIds = removedChats.map { it.userId }
                val chatsToRemove: List<Chat> = allChats.filter { chat -> chat.userId in removedChatUserIds }

                removeLocalChats(chatsToRemove)
                Timber.d("Finished to removed chats.")
            }.onFailure {
                Timber.e(it, "Error to handle removed chats: $removedChats")
            }
        }
    }

    private suspend fun removeLocalChats(removedChats: List<Chat>) {
        chatListRepository.removeLocalChatsByIds(removedChats.map { it.chatId })
    }

    /**
     * Returns the chats the data source reports as revived, which may be fewer than the IDs passed
     * in. An empty input skips the data source call.
     */
    private suspend fun reviveChatsFromRoster(userIds: List<Long>): List<Chat> {
        if (userIds.isEmpty()) return emptyList()
        val revivedChats = chatLocalDataSource.reviveSoftDeletedChatsByUserIds(userIds)
        // Request presence subscription again for every revived chat.
        revivedChats.forEach { chat ->
            chatPresenceSubscriptionRepository.sendSubscriptionRequestIfNeeded(chat.userId)
        }
        return revivedChats
    }

    private suspend fun saveChatsToCache(newChats: List<XmppChat>) {
        Timber.d("Save new chats (count = ${newChats.size})")
        if (newChats.isEmpty()) {
            return
        }
        // Subscription requests go out before the rows are written. The IDs used below come from
        // the saved result and not from the mapped list.
        val chats = newChats.map(xmppChatMapper::toDomain)
        chats.forEach {
            chatPresenceSubscriptionRepository.sendSubscriptionRequestIfNeeded(it.userId)
        }

        val savedChats = chatLocalDataSource.saveChats(chats)
        Timber.d("Chats saved (count = ${savedChats.size})")
        val chatIds = savedChats.map { it.chatId }.toSet()
        // Message markers are updated for the saved chats before their IDs are queued for
        // fetching.
        chatMessageMarkersLocalDataSource.updateMessageStatusesByChatIds(chatIds)
        savedChats.forEach { chatIdsChannel.send(it.chatId) }
    }

    private suspend fun markChatsSynced(chats: List<Chat>) {
        if (chats.isEmpty()) return
        // Statuses are matched by userId, not chatId.
        chatLocalDataSource.updateChatStatuses(chats.map { it.userId }, ChatCreateStatus.SYNCED)
    }
}
