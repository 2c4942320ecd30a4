/*
 * Serves a chat's messages from the local database as paged data, with a remote mediator loading
 * history into it, and records how far the user has read. Media assets pass through the URL
 * sanitizer both when paging and when listing a chat's media, and any asset for which it returns
 * null is dropped. All read handling goes through markIncomingAsRead, which updates the local read
 * marker and then decides whether to send a displayed marker. onVisibleBoundaryChanged also passes
 * every boundary that has an external id to the auto-read applier.
 */
package fitness.online.app.chat.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import fitness.online.app.chat.domain.model.LoadMessagesStrategy
import fitness.online.app.chat.domain.repository.ChatMessageHistoryRemoteMediatorFactory
import fitness.online.app.chat.domain.repository.ChatMessagesRepository
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.database.api.ChatLocalDataSource
import fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
import fitness.online.app.database.api.ChatMessagesLocalDataSource
import fitness.online.app.util.media.MediaUrlSanitizer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ChatMessagesRepositoryImpl(
   private val remoteMediatorFactory: ChatMessageHistoryRemoteMediatorFactory,
   private val messagesLocalDataSource: ChatMessagesLocalDataSource,
   private val markersLocalDataSource: ChatMessageMarkersLocalDataSource,
   private val chatLocalDataSource: ChatLocalDataSource,
   private val displayedMarkerRepository: DisplayedMarkerRepository,
   private val mediaUrlSanitizer: MediaUrlSanitizer,
   private val autoReadMarkerApplier: AutoReadMarkerApplier,
) : ChatMessagesRepository {
   private suspend fun markIncomingAsRead(message: ChatMessage) {
      val externalId = message.externalId ?: return
      // This is read before handleIncomingReadMarker runs, so the check below compares against the
      // chat's state from before this call.
      val previousLocalRead = chatLocalDataSource.getChatById(message.chatId)?.localReadExternalId
      markersLocalDataSource.handleIncomingReadMarker(
         chatId = message.chatId,
         readExternalId = externalId,
      )
      // Already marked as read locally up to this message; no need to notify the sender again.
      if (previousLocalRead != null && previousLocalRead >= externalId) return
      // Example: if the previous local read id is 50, message 48 sends nothing and message 55
      // sends a marker; a null previous id always sends.
      displayedMarkerRepository.sendDisplayedMarker(
         companionUserId = message.userIdFrom,
         displayedExternalId = externalId,
      )
   }

   override suspend fun getMediaAssetsByChatUserId(userId: Long): List<MediaAsset> {
      // If the user has no local chat, this returns an empty list and does not create a chat,
      // unlike getMessagesPagingData.
      val chatId = chatLocalDataSource.getChatByUserId(userId)?.chatId ?: return emptyList()
      return messagesLocalDataSource.getMediaAssetsByChatId(chatId).mapNotNull(mediaUrlSanitizer::sanitize)
   }

   override suspend fun getMessagesPagingData(userId: Long): Flow<PagingData<ChatMessage>> {
      // A draft chat is created when none exists, so the pager always has a chat id to query.
      val chatId = chatLocalDataSource.getOrCreateDraftChatByUserId(
         userId = userId,
      ).chatId
      // The UI reads from the local paging source, while the mediator, starting from the latest
      // messages, fills that source. Pager calls the factory again for each new source generation.
      return Pager(
         config = PagingConfig(pageSize = DEFAULT_PAGE_SIZE),
         remoteMediator = remoteMediatorFactory.createRemoteMediator(
            params = MediatorHistoryLoadingParams(
               chatId = chatId,
               loadStrategy = LoadMessagesStrategy.LatestMessages,
            )
         ),
         pagingSourceFactory = {
            messagesLocalDataSource.getMessagesByChat(chatId = chatId)
         },
      ).flow.map { pagingData ->
         pagingData.map { chatMessage ->
            val sanitizedMediaAssets = chatMessage.mediaAssets.mapNotNull(mediaUrlSanitizer::sanitize)
            // When sanitizing changes nothing, the original instance is kept, which avoids a copy
            // for every item.
            if (sanitizedMediaAssets == chatMessage.mediaAssets) {
               chatMessage
            } else {
               chatMessage.copy(mediaAssets = sanitizedMediaAssets)
            }
         }
      }
   }

   override suspend fun markLatestIncomingAsRead(chatId: Long) {
      val latestIncomingMessage =
         messagesLocalDataSource.getLatestIncomingByChatId(chatId = chatId) ?: return
      markIncomingAsRead(message = latestIncomingMessage)
   }

   override fun observeLastMessageByChat(chatId: Long): Flow<ChatMessage?> {
      return messagesLocalDataSource.observeLatestMessageByChatId(chatId = chatId)
   }

   override suspend fun onVisibleBoundaryChanged(boundaryMessage: ChatMessage) {
      // A boundary without an external id is ignored entirely, auto-read handling included.
      val boundaryExternalId = boundaryMessage.externalId ?: return
      messagesLocalDataSource.getNearestIncomingByExternalId(
         chatId = boundaryMessage.chatId,
         externalId = boundaryExternalId,
      )?.let { nearestIncoming ->
         markIncomingAsRead(message = nearestIncoming)
      }
      autoReadMarkerApplier.applyIfNeeded(
         chatId = boundaryMessage.chatId,
         companionUserId = if (boundaryMessage.type == ChatMessageType.INCOMING) {
            boundaryMessage.userIdFrom
         } else {
            boundaryMessage.userIdTo
         },
         externalId = boundaryExternalId,
      )
   }

   private companion object {
      /**
       * The number of items Pager requests per page from the local source.
       */
      const val DEFAULT_PAGE_SIZE: Int = 20
   }
}
