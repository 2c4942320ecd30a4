/*
 * Retrofit call to VK's users.get, which sends the token, the requested fields and the API version
 * as query parameters.
 */
package fitness.online.app.activity.login.social_facades.api

import retrofit2.http.GET
import retrofit2.http.Query

interface VkApi {

    @GET("users.get")
    suspend fun getUserProfile(
        @Query("access_token") accessToken: String,
        @Query("fields") fields: String,
        @Query("v") version: String
    ): VkUsersResponse
}
