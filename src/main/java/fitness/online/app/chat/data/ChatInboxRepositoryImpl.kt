package fitness.online.app.chat.data

import fitness.online.app.chat.data.model.mapper.JitUserMapper
import fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository
import fitness.online.app.chat.domain.repository.ChatInboxRepository
import fitness.online.app.core.domain.model.chat.ChatInboxState
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.chat.ChatLastMessagesRemoteDataSource
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
import fitness.online.app.util.coroutines.AppIoScope
import kotlin.coroutines.EmptyCoroutineContext
import timber.log.Timber

internal class ChatInboxRepositoryImpl(
    private val chatScope: AppIoScope,
    private val remoteDataSource: ChatLastMessagesRemoteDataSource,
    private val jitUserMapper: JitUserMapper,
    private val activeUserRepository: ActiveUserRepository,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val chatMessageMarkersLocalDataSource: ChatMessageMarkersLocalDataSource,
    private val chatPresenceSubscriptionRepository: ChatPresenceSubscriptionRepository,
    private val chatLastMessagesFetchRepository: ChatLastMessagesFetchRepository,
) : ChatInboxRepository {

    /**
     * Order matters: markers are updated from the states just stored, and missing chats are
     * created only after both are saved.
     */
    private suspend fun saveInboxStates(states: List<ChatInboxState>) {
        chatLocalDataSource.replaceInboxState(states)
        chatMessageMarkersLocalDataSource.updateAfterInboxState(states)
        createMissingChatsForUnread(states)
    }

    // For companions with unread messages, creates waiting-to-sync chats
    // where no local chat exists yet.
    private suspend fun createMissingChatsForUnread(states: List<ChatInboxState>) {
        val unread = states.filter { it.unreadCount > 0 }
        val created = chatLocalDataSource.createWaitingToSyncChatsIfAbsent(
            unread.map { it.companionUserId },
        )
        if (created.isNotEmpty()) {
            // For each newly created chat, request a presence subscription
            // and fetch the latest message.
            chatScope.launchTracking(EmptyCoroutineContext) {
                created.forEach { chat ->
                    chatPresenceSubscriptionRepository.sendSubscriptionRequestIfNeeded(chat.userId)
                    // Only the single latest message is fetched per new chat.
                    chatLastMessagesFetchRepository.fetchLatestMessages(chat.chatId, 1)
                }
            }
        }
    }

    private suspend fun fetchAndSaveInboxStates(userId: String?): Result<Unit> {
        // Having no active user counts as success, so the caller's failure log does not fire.
        if (userId == null) {
            Timber.w("Skipped chat inbox sync: no active user")
            return Result.success(Unit)
        }

        // mapCoCatching turns an exception thrown while saving into a failed Result.
        return remoteDataSource.getInboxStates(userId)
            .mapCoCatching(::saveInboxStates)
    }

    override suspend fun createInboxStateForNewIncomingIfAbsent(
        companionUserId: Long,
        lastMessageExternalId: Long,
    ): Result<Unit> =
        coRunCatching {
            chatLocalDataSource.createInboxStateForNewIncomingIfAbsent(
                companionUserId = companionUserId,
                lastMessageExternalId = lastMessageExternalId,
            )
        }

    // Resolves the active user's JID, then fetches and saves the inbox states;
    // a failure is logged and returned to the caller.
    override suspend fun syncInboxState(): Result<Unit> {
        val result = coRunCatching {
            // Exceptions from getActiveUser or toJid become a failure, while a missing user or
            // userId yields null.
            activeUserRepository.getActiveUser()?.userId?.let(jitUserMapper::toJid)?.toString()
        }.fold(
            onSuccess = { userId -> fetchAndSaveInboxStates(userId) },
            onFailure = { ex -> Result.failure(ex) },
        )
        // Remote, save and lookup failures all reach this log before being returned unchanged.
        result.onFailure { ex ->
            Timber.w(ex, "Failed to sync chat inbox state on XMPP connected")
        }
        return result
    }

    companion object
}
