/*
 * Declares a Retrofit endpoint that sends a chat abuse report about a user as a form-encoded POST.
 */
package fitness.online.app.core.network.internal.feature.chat

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatAbuseApi {

    /**
     * The response body is discarded, so the caller learns about failure only through a thrown
     * error.
     */
    @FormUrlEncoded
    @POST("api/v2/users/{user_id}/abuse_chat")
    suspend fun reportChatAbuse(
        @Path("user_id") userId: Long,
        @Field("abuse[title]") title: String,
        @Field("abuse[message]") message: String,
        @Field("abuse[abuse_reason]") reasonId: String,
    )
}
