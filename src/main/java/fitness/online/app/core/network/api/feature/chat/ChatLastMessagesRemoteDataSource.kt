/*
 * Suspend contract that fetches the chat inbox states for the given selfBareJid, wrapped in
 * Result.
 */
package fitness.online.app.core.network.api.feature.chat

import fitness.online.app.core.domain.model.chat.ChatInboxState

interface ChatLastMessagesRemoteDataSource {
    suspend fun getInboxStates(selfBareJid: String): Result<List<ChatInboxState>>
}
