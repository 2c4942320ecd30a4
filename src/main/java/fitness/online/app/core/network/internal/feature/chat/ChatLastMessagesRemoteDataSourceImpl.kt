/*
 * Fetches last-message entries and maps them into inbox states for the current user, returning the
 * whole operation as a Result through coRunCatching.
 */
package fitness.online.app.core.network.internal.feature.chat

import fitness.online.app.core.domain.model.chat.ChatInboxState
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.chat.ChatLastMessagesRemoteDataSource

internal class ChatLastMessagesRemoteDataSourceImpl(
    private val api: ChatLastMessagesApi,
    private val apiMapper: ChatLastMessagesApiMapper,
) : ChatLastMessagesRemoteDataSource {

    override suspend fun getInboxStates(selfBareJid: String): Result<List<ChatInboxState>> =
        coRunCatching {
            // selfBareJid must be the current user's bare JID. The mapper compares it with marker
            // owners, so a wrong value leaves lastReadExternalId null for every entry.
            apiMapper.mapToDomain(api.fetchLastMessages(), selfBareJid)
        }
}
