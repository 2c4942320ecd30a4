/*
 * Keeps chats, per-companion server inbox state and related message cleanup in the Room database,
 * turning rows into domain Chat objects and back through the two entity mappers. Multi-step writes
 * run inside roomDatabase.runTransaction, so later reads in a block see rows written earlier in
 * it. Removed chats stay as soft-deleted rows, so the get-or-create paths look up rows including
 * deleted ones and revive them instead of inserting a second chat for the same user. saveChats is
 * the shared insert path: it upserts chats, copies read and peer-displayed positions from stored
 * server state onto them, then reads the rows back.
 */
package fitness.online.app.database.data.chat

import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import fitness.online.app.core.domain.model.chat.ChatInboxState
import fitness.online.app.core.extensions.NoChatFoundException
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class ChatLocalDataSourceImpl(
    private val roomDatabase: AppAuthDatabase,
    private val chatListDao: ChatListDao,
    private val chatListServerStateDao: ChatListServerStateDao,
    private val chatMessageDao: ChatMessageDao,
    private val chatEntityMapper: ChatEntityMapper,
    private val chatListServerStateEntityMapper: ChatListServerStateEntityMapper
) : ChatLocalDataSource {

    /**
     * Single reads use with(roomDatabase) only as a receiver scope and do not open a transaction.
     */
    override suspend fun getAllChats(): List<Chat> = with(roomDatabase) {
        chatEntityMapper.toDomain(chatListDao.getAllChats())
    }

    override suspend fun getChatByUserId(userId: Long): Chat? = with(roomDatabase) {
        chatListDao.getChatByUserId(userId)?.let { chatEntityMapper.toDomain(it) }
    }

    /**
     * Handles three cases for the user: no row, so a DRAFT chat is created; a live row, whose
     * status becomes DRAFT only if DRAFT outranks its current status; or a soft-deleted row, which
     * is revived with DRAFT status whatever it held before.
     */
    override suspend fun getOrCreateDraftChatByUserId(
        userId: Long,
    ): Chat = roomDatabase.runTransaction {
        val status = ChatCreateStatus.DRAFT
        val existing = chatListDao.getChatByUserIdIncludingDeleted(userId)
        if (existing == null || !existing.isDeleted) {
            updateChatStatuses(userIds = listOf(userId), newStatus = status)
            getChatByUserId(userId) ?: createChatByUserId(userId = userId, status = status)
        } else {
            chatListDao.reviveSoftDeletedChatsByUserIds(
                userIds = listOf(userId),
                createStatus = status.value,
            )
            // The row is read again after the revive, and NoChatFoundException is thrown if the
            // DAO still returns nothing for the user.
            chatListDao.getChatByUserId(userId)?.let { chatEntityMapper.toDomain(it) }
                ?: throw NoChatFoundException("Failed to revive chat for userId=$userId")
        }
    }

    /**
     * Same three-case flow as the draft variant, using WAITING_TO_SYNC as the status to raise to,
     * create with or revive with.
     */
    override suspend fun getOrCreateWaitingToSyncChatByUserId(
        userId: Long
    ): Chat = roomDatabase.runTransaction {
        val status = ChatCreateStatus.WAITING_TO_SYNC
        val existing = chatListDao.getChatByUserIdIncludingDeleted(userId)
        if (existing == null || !existing.isDeleted) {
            updateChatStatuses(userIds = listOf(userId), newStatus = status)
            getChatByUserId(userId) ?: createChatByUserId(userId = userId, status = status)
        } else {
            chatListDao.reviveSoftDeletedChatsByUserIds(
                userIds = listOf(userId),
                createStatus = status.value,
            )
            chatListDao.getChatByUserId(userId)?.let { chatEntityMapper.toDomain(it) }
                ?: throw NoChatFoundException("Failed to revive chat for userId=$userId")
        }
    }

    override suspend fun getChatById(chatId: Long): Chat? = with(roomDatabase) {
        chatListDao.getChatById(chatId)?.let { chatEntityMapper.toDomain(it) }
    }

    override fun observeChats(): Flow<List<Chat>> = with(roomDatabase) {
        chatListDao.observeChats()
            .map { chatEntityMapper.toDomain(it) }
    }

    override suspend fun removeChatsByIds(chatIds: List<Long>): Unit = with(roomDatabase) {
        runTransaction {
            Timber.d("Remove chats by ids=$chatIds")
            // The log line runs before this check, so an empty request is still logged.
            if (chatIds.isEmpty()) return@runTransaction
            chatListDao.softDeleteChatsByIds(chatIds)
        }
    }

    override suspend fun replaceInboxState(states: List<ChatInboxState>): Unit = with(roomDatabase) {
        runTransaction {
            // distinctBy keeps the first state per companion, so two entries for companion 5
            // collapse to the earlier one.
            val distinctStates = states.distinctBy { it.companionUserId }
            // An empty list from the server clears every stored state row.
            if (distinctStates.isEmpty()) {
                chatListServerStateDao.deleteAll()
                return@runTransaction
            }

            val newStateEntities = distinctStates.map { chatListServerStateEntityMapper.fromInboxState(it) }
            chatListServerStateDao.upsert(newStateEntities)

            val keepCompanionIds = distinctStates.map { it.companionUserId }
            // Upserting and then deleting all other companions leaves the table holding exactly
            // the given companions.
            chatListServerStateDao.deleteByCompanionUserIdsNotIn(keepCompanionIds)
            // Message cleanup runs last, so its query sees the state just written.
            chatMessageDao.removeSoftDeletedChatMessagesCoveredByServerState()
        }
    }

    override suspend fun reviveSoftDeletedChatsByUserIds(
        userIds: List<Long>
    ): List<Chat> = with(roomDatabase) {
        // Returns before opening a transaction when there is nothing to revive.
        if (userIds.isEmpty()) return@with emptyList()

        roomDatabase.runTransaction {
            val softDeletedEntities = chatListDao.getSoftDeletedChatsByUserIds(userIds)
            if (softDeletedEntities.isEmpty()) return@runTransaction emptyList()

            // Only user ids that really have soft-deleted rows are revived, and each is marked
            // SYNCED.
            chatListDao.reviveSoftDeletedChatsByUserIds(
                userIds = softDeletedEntities.map { entity -> entity.userId },
                createStatus = ChatCreateStatus.SYNCED.value
            )

            chatListDao.getChatsByIds(
                chatIds = softDeletedEntities.map { it.chatId },
            ).let { chatEntityMapper.toDomain(it) }
        }
    }

    override suspend fun saveChats(
        chats: List<Chat>,
    ): List<Chat> = roomDatabase.runTransaction {
        if (chats.isEmpty()) return@runTransaction emptyList<Chat>()

        // The ids returned by upsert are used to read the stored rows back, including any ids the
        // database assigned.
        val upsertedChatIds: List<Long> = chatListDao.upsert(chatEntityMapper.fromDomain(chats))
        val savedChats = chatListDao
            .getChatsByIds(chatIds = upsertedChatIds)
            .let { chatEntityMapper.toDomain(it) }
        val stateByCompanionId = chatListServerStateDao
            .getByCompanionUserIds(companionUserIds = savedChats.map { it.userId })
            .associateBy { it.companionUserId }

        savedChats.forEach { chat ->
            val companionUserId = chat.userId
            // Chats with no stored server state for their companion keep their values unchanged.
            val serverState = stateByCompanionId[companionUserId] ?: return@forEach
            serverState.lastReadExternalId?.let {
                chatListDao.updateReadExternalIdIfGreater(
                    chatId = chat.chatId,
                    externalId = it.toLong(),
                )
            }
            serverState.peerDisplayedExternalId?.let {
                chatListDao.updatePeerDisplayedExternalIdIfGreater(
                    chatId = chat.chatId,
                    externalId = it.toLong(),
                )
            }
        }
        // Rows are read again here because savedChats was read before the read and peer-displayed
        // updates above.
        return@runTransaction chatListDao
            .getChatsByIds(chatIds = upsertedChatIds)
            .let { chatEntityMapper.toDomain(it) }
    }

    override suspend fun updateChatPeerDisplayedExternalId(
        chatId: Long,
        externalId: Long
    ): Unit = with(roomDatabase) {
        chatListDao.updatePeerDisplayedExternalIdIfGreater(
            chatId = chatId,
            externalId = externalId,
        )
    }

    override suspend fun updateChatReadExternalId(
        chatId: Long,
        externalId: Long
    ): Unit = with(roomDatabase) {
        chatListDao.updateReadExternalIdIfGreater(
            chatId = chatId,
            externalId = externalId,
        )
    }

    /**
     * Runs without its own transaction; the get-or-create callers invoke it inside theirs.
     */
    override suspend fun updateChatStatuses(userIds: List<Long>, newStatus: ChatCreateStatus) {
        if (userIds.isEmpty()) return
        // Collects the status values ranked below newStatus. With priorities 1, 2 and 3 and a new
        // status at 2, only the value at 1 is passed, so chats at 2 or 3 keep their status.
        val prioritiesToUpdate = ChatCreateStatus.entries
            .filter { status -> status.priority < newStatus.priority }
            .map { status -> status.value }
        // A new status with the lowest priority has nothing below it, so no query is made.
        if (prioritiesToUpdate.isEmpty()) return

        chatListDao.updateStatusesIfHigherPriority(
            userIds = userIds,
            newStatus = newStatus.value,
            lowerPriorityStatuses = prioritiesToUpdate,
        )
    }

    override suspend fun createWaitingToSyncChatsIfAbsent(
        userIds: List<Long>,
    ): List<Chat> = with(roomDatabase) {
        if (userIds.isEmpty()) return@with emptyList()

        return roomDatabase.runTransaction {
            // Soft-deleted users count as present, so their chats are not created a second time
            // here.
            val existingPresentUserIds = mutableSetOf<Long>()
            chatListDao.getChatsByUserIds(userIds).forEach { chat ->
                existingPresentUserIds += chat.userId
            }
            chatListDao.getSoftDeletedChatsByUserIds(userIds).forEach { chat ->
                existingPresentUserIds += chat.userId
            }

            // distinct keeps repeated ids from creating duplicate chats. For ids [1, 1, 2, 3]
            // where 2 is live and 3 is soft-deleted, only one chat is created, for user 1, and
            // only newly created chats are returned.
            val missingUserIds = userIds
                .distinct()
                .filter { it !in existingPresentUserIds }

            return@runTransaction saveChats(
                chats = missingUserIds.map { userId ->
                    Chat(
                        userId = userId,
                        status = ChatCreateStatus.WAITING_TO_SYNC,
                    )
                }
            )
        }
    }

    override suspend fun createInboxStateForNewIncomingIfAbsent(
        companionUserId: Long,
        lastMessageExternalId: Long,
    ): Unit = with(roomDatabase) {
        // insertIgnore leaves existing state for the companion untouched. A new row records one
        // unread message whose id is both the first unread and the last server message, with
        // peer-displayed set to 0 and no read position.
        chatListServerStateDao.insertIgnore(
            state = ChatListServerStateEntity(
                companionUserId = companionUserId,
                peerDisplayedExternalId = 0L,
                lastReadExternalId = null,
                serverLastMessageExternalId = lastMessageExternalId,
                firstUnreadExternalId = lastMessageExternalId,
                serverUnreadCount = 1L,
            )
        )
    }

    /**
     * Creates the chat through saveChats so the server state is copied onto it, and throws if no
     * row comes back.
     */
    private suspend fun createChatByUserId(userId: Long, status: ChatCreateStatus): Chat = with(roomDatabase) {
        saveChats(
            chats = listOf(Chat(userId = userId, status = status))
        ).firstOrNull() ?: throw NoChatFoundException("Error to create a new chat in DB with user ID = $userId")
    }

    companion object
}
