/*
 * Suspend contract for reporting abuse by a chat user, with the outcome in Result.
 */
package fitness.online.app.core.network.api.feature.chat

interface ChatAbuseRemoteDataSource {
    suspend fun reportChatAbuse(
        userId: Long,
        title: String,
        message: String,
        reasonId: String,
    ): Result<Unit>
}
