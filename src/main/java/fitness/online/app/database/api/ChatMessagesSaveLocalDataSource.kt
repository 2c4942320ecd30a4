/*
 * Declares two suspending writes for lists of chat messages: a normal save and a forced update.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.chat.ChatMessage

interface ChatMessagesSaveLocalDataSource {
    suspend fun saveMessages(messages: List<ChatMessage>)
    suspend fun forceUpdateMessages(messages: List<ChatMessage>)
}
