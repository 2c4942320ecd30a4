/*
 * Retrofit endpoint that returns the list of last-message entries as ChatLastMessageDto values.
 */
package fitness.online.app.core.network.internal.feature.chat

import retrofit2.http.GET

interface ChatLastMessagesApi {

    @GET("/api/v2/jabber/last_messages")
    suspend fun fetchLastMessages(): List<ChatLastMessageDto>
}
