/*
 * Serves a chat screen by resolving a peer's userId to the locally stored chat and passing the
 * work to repositories for paging, sending, read marks, text drafts, presence and active-chat
 * state. Most methods run inside coRunCatching and return a Result, so failures such as a missing
 * chat reach the caller as that Result. Calls that need a chat id look it up in the local chat
 * store first, so they fail until a chat row for the user exists. setActiveChat writes a shared
 * active-chat flow, and setInactiveChat clears it.
 */
package fitness.online.app.chat.domain

import androidx.paging.PagingData
import fitness.online.app.chat.data.ActiveChatLocalDataSource
import fitness.online.app.chat.data.presence.ChatPresenceSubscriptionRepository
import fitness.online.app.chat.data.storage.ChatMessageTempTextStorage
import fitness.online.app.chat.domain.repository.ChatMessagesRepository
import fitness.online.app.chat.domain.repository.SendMessageRepository
import fitness.online.app.core.domain.model.chat.ChatCreateStatus
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.MediaAssetIdLocalGenerator
import fitness.online.app.util.SavedMediaFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

class ChatMessagesInteractor(
    private val messagesRepository: ChatMessagesRepository,
    private val sendMessageRepository: SendMessageRepository,
    private val mediaAssetIdGenerator: MediaAssetIdLocalGenerator,
    private val activeChatDataSource: ActiveChatLocalDataSource,
    private val chatLocalDataSource: ChatLocalDataSource,
    private val presenceSubscriptionRepository: ChatPresenceSubscriptionRepository,
    private val usersRepository: UsersRepository,
    private val tempTextStorage: ChatMessageTempTextStorage,
) {
    suspend fun getMessagesPagingData(userId: Long): Flow<PagingData<ChatMessage>> {
        return messagesRepository.getMessagesPagingData(userId)
    }

    /** Temporary message text of the chat with [userId]. */
    suspend fun getChatTempMessage(userId: Long): Result<String?> = coRunCatching {
        tempTextStorage.getTempText(requireChatIdByUserId(userId))
    }

    suspend fun updateChatTempMessage(userId: Long, tempText: String): Result<Unit> = coRunCatching {
        tempTextStorage.setTempText(requireChatIdByUserId(userId), tempText)
    }

    /**
     * Throws IllegalArgumentException when the user has no local chat. Its callers run it inside
     * coRunCatching, so that error arrives as a failed Result.
     */
    private suspend fun requireChatIdByUserId(userId: Long): Long {
        return chatLocalDataSource.getChatByUserId(userId)?.chatId
            ?: throw IllegalArgumentException("No chat for userId = $userId")
    }

    suspend fun markLatestIncomingAsRead(userId: Long): Result<Unit> = coRunCatching {
        // The repository call is keyed by chat id, not user id, so the chat must already exist
        // locally.
        val chatId = requireChatIdByUserId(userId)
        messagesRepository.markLatestIncomingAsRead(chatId)
    }

    /** Image assets of the chat with [userId], in reversed order. */
    suspend fun getChatImages(userId: Long): Result<List<MediaAsset>> = coRunCatching {
        // filter builds a new list, and asReversed wraps it as a reversed view without copying it
        // again.
        messagesRepository.getMediaAssetsByChatUserId(userId)
            .filter { it.isImage }
            .asReversed()
    }

    suspend fun onVisibleBoundaryChanged(
        message: ChatMessage,
    ): Result<Unit> = coRunCatching {
        messagesRepository.onVisibleBoundaryChanged(message)
    }

    suspend fun sendMediaMessage(
        userId: Long,
        sourceMedia: SavedMediaFile,
    ): Result<Unit> = coRunCatching {
        // A locally generated draft id becomes the asset id. sequence stays null, and url holds
        // the saved file's local path.
        val draftId = mediaAssetIdGenerator.generateDraftId()
        // Any file not flagged as video is sent as an image.
        val mediaAssetType = if (sourceMedia.isVideo) {
            MediaAssetType.VIDEO
        } else {
            MediaAssetType.IMAGE
        }

        val mediaAsset = MediaAsset(
            id = draftId,
            type = mediaAssetType,
            width = sourceMedia.width,
            height = sourceMedia.height,
            sequence = null,
            url = sourceMedia.savedUri.path,
        )
        Timber.i("Sending media message in chat: $mediaAsset")

        sendMessageRepository.sendNewMediaAssetMessage(
            userId = userId,
            media = mediaAsset,
        )
    }

    suspend fun resendMessage(
        message: ChatMessage,
    ): Result<Unit> = coRunCatching {
        sendMessageRepository.resendErrorMessage(message)
    }

    suspend fun observeUserInfo(userId: Long): Flow<UserCore> {
        // The refresh is best-effort. A failure is only logged, and observation of the stored user
        // still starts.
        coRunCatching {
            usersRepository.refreshUser(userId)
        }.onFailure {
            Timber.e(it, "Error to refresh user (userId = $userId)")
        }
        // filterNotNull drops null emissions, so the flow emits nothing until a user record is
        // stored.
        return usersRepository.observeUserCore(userId).filterNotNull()
    }

    suspend fun sendTextMessage(
        userId: Long,
        bodyText: String,
    ): Result<Unit> = coRunCatching {
        sendMessageRepository.sendNewTextMessage(
            userId = userId,
            bodyText = bodyText.trim(),
        )
    }

    suspend fun setActiveChat(
        userId: Long,
    ): Result<Unit> = coRunCatching {
        val chatId = chatLocalDataSource.getChatByUserId(userId)?.chatId
        // requireNotNull throws IllegalArgumentException with this message, the same outcome as
        // requireChatIdByUserId.
        requireNotNull(chatId) {
            "No chat for userId = $userId"
        }
        // This overwrites any chat id that was active before.
        activeChatDataSource.activeChatIdFlow.value = chatId
    }

    suspend fun setInactiveChat(
        userId: Long,
    ): Result<Unit> = coRunCatching {
        val chatId = chatLocalDataSource.getChatByUserId(userId)?.chatId
        requireNotNull(chatId) {
            "No chat for userId = $userId"
        }
        // The id is cleared only if this chat is still the active one. If another chat became
        // active first, leaving this chat does not clear the newer one.
        if (activeChatDataSource.activeChatId == chatId) {
            activeChatDataSource.activeChatIdFlow.value = null
        }
    }

    /**
     * This method has no coRunCatching, so errors from the lookup or the request reach the caller.
     * It sends nothing when no chat exists or the chat is still a DRAFT.
     */
    suspend fun requestPresenceSubscriptionOnChatOpen(userId: Long) {
        val chat = chatLocalDataSource.getChatByUserId(userId) ?: return
        if (chat.createStatus == ChatCreateStatus.DRAFT) return
        presenceSubscriptionRepository.sendSubscriptionRequestIfNeeded(userId)
    }
}
