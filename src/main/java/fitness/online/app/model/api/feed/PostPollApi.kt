/*
 * Retrofit endpoint that posts a vote for one option of a feed poll and reads no response.
 */
package fitness.online.app.model.api.feed

import retrofit2.http.POST
import retrofit2.http.Path

interface PostPollApi {

    /** Проголосовать в опросе.  */
    @POST("api/v2/feed/polls/{poll_id}/options/{option_id}/vote")
    suspend fun voteOnPollOption(
        @Path("poll_id") pollId: Int,
        @Path("option_id") optionId: Int
    )
}
