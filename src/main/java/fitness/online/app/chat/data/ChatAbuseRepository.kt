/*
 * Forwards a chat abuse report about a user, made of a title, a message and a reason id, to the
 * remote data source and returns its Result unchanged.
 */
package fitness.online.app.chat.data

import fitness.online.app.core.network.api.feature.chat.ChatAbuseRemoteDataSource

class ChatAbuseRepository(
    private val chatAbuseRemoteDataSource: ChatAbuseRemoteDataSource,
) {

    suspend fun reportChatAbuse(
        userId: Long,
        title: String,
        message: String,
        reasonId: String,
    ): Result<Unit> {
        return chatAbuseRemoteDataSource.reportChatAbuse(
            userId,
            title,
            message,
            reasonId
        )
    }
}
