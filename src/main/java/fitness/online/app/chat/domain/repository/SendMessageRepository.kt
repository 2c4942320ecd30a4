/*
 * Contract for sending chat messages: new text or media to a user, resending one failed message,
 * and resending outgoing messages not yet sent.
 */
package fitness.online.app.chat.domain.repository

import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.media.MediaAsset

interface SendMessageRepository {
    suspend fun sendNewTextMessage(userId: Long, bodyText: String)
    suspend fun sendNewMediaAssetMessage(userId: Long, media: MediaAsset)
    suspend fun resendErrorMessage(message: ChatMessage)
    suspend fun resendOutgoingMessagesNotSent()
}
