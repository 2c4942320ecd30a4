/*
 * Forwards an abuse report to ChatAbuseApi and wraps the outcome in a Result<Unit> through
 * coRunCatching, so callers check success or failure instead of calling the API directly.
 */
package fitness.online.app.core.network.internal.feature.chat

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.chat.ChatAbuseRemoteDataSource

internal class ChatAbuseRemoteDataSourceImpl(
    private val api: ChatAbuseApi,
) : ChatAbuseRemoteDataSource {

    override suspend fun reportChatAbuse(
        userId: Long,
        title: String,
        message: String,
        reasonId: String,
    ): Result<Unit> = coRunCatching {
        // The arguments are passed through unchanged, in the order the endpoint declares them.
        api.reportChatAbuse(userId, title, message, reasonId)
    }
}
