/*
 * Declares the Retrofit endpoints for feed posts: creating, reading, editing and deleting posts,
 * likes and dislikes, subscriptions, abuse reports, favourites and read marks. The list endpoints
 * page with after_id and before_id cursors and a limit that defaults to 100. Calls returning
 * NewPostResponse or PostsResponse hand back the parsed body. Calls typed Response<Unit> give the
 * caller only the HTTP status to inspect.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.feature.feed.data.api.dto.AbuseResponse
import fitness.online.app.model.api.likes.PostDislikesResponse
import fitness.online.app.model.api.likes.PostLikesResponse
import fitness.online.app.model.pojo.legacy.common.post.NewPostResponse
import fitness.online.app.model.pojo.legacy.common.post.PostSubscribeBody
import fitness.online.app.model.pojo.legacy.common.post.PostsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostsApi {

    @GET("api/v2/posts")
    suspend fun getPosts()

    /**
     * Each id in mediaIds is sent as its own repeated post[media_ids][] field, so the list [3, 7]
     * produces two fields with that name.
     */
    @POST("api/v2/feed/posts")
    @FormUrlEncoded
    suspend fun createPost(
        @Field("post[guid]") postGuid: String,
        @Field("post[body]") postBody: String,
        @Field("post[permitted_dislike]") permittedDislike: Boolean,
        @Field("post[media_ids][]") mediaIds: List<Int>
    ): NewPostResponse

    /**
     * Retrofit drops null query parameters, so a null cursor is simply left out of the request;
     * passing null for limit explicitly also drops it instead of using 100.
     */
    @GET("api/v2/feed/posts")
    suspend fun getPosts(
        @Query("after_id") afterId: Long?,
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int? = DEFAULT_LIMIT
    ): PostsResponse

    /**
     * Unlike the other list calls, limit here has no default and must always be given.
     */
    @GET("api/v2/feed/posts/deleted")
    suspend fun getPostsDeleted(
        @Query("deleted_since") deletedSince: String?,
        @Query("limit") limit: Int
    ): PostsResponse

    @GET("api/v2/feed/posts/{id}")
    suspend fun getPost(@Path("id") id: Long): NewPostResponse

    @GET("api/v2/feed/posts/active")
    suspend fun getActivePosts(
        @Query("after_id") afterId: Long?,
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int? = DEFAULT_LIMIT
    ): PostsResponse

    @GET("api/v2/feed/posts/favourites")
    suspend fun getPostsFavourites(
        @Query("after_id") afterId: Long?,
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int? = DEFAULT_LIMIT
    ): PostsResponse

    /**
     * Wrapping the result in Response lets callers read the status code without Retrofit throwing
     * on a non-2xx reply.
     */
    @DELETE("api/v2/feed/posts/{id}")
    suspend fun deletePost(@Path("id") id: Long): Response<Unit>

    @POST("api/v2/feed/posts/{post_id}/like")
    suspend fun likePost(@Path("post_id") postId: Long): NewPostResponse

    @POST("api/v2/feed/posts/{post_id}/dislike")
    suspend fun dislikePost(@Path("post_id") postId: Long): NewPostResponse

    @GET("api/v2/feed/posts/{post_id}/likes")
    suspend fun getPostLikes(@Path("post_id") postId: Long): PostLikesResponse

    @GET("api/v2/feed/posts/{post_id}/dislikes")
    suspend fun getPostDislikes(@Path("post_id") postId: Long): PostDislikesResponse

    /**
     * The subscription state travels as a serialized request body rather than as form fields.
     */
    @PATCH("api/v2/feed/posts/{post_id}/subscribe")
    suspend fun subscribeToPost(
        @Path("post_id") postId: Long,
        @Body body: PostSubscribeBody
    ): Response<Unit>

    /**
     * Null title or message fields are left out of the form, while the reason is required.
     */
    @POST("api/v2/feed/posts/{post_id}/abuse")
    @FormUrlEncoded
    suspend fun reportAbuseOnPost(
        @Field("abuse[title]") abuseTitle: String?,
        @Field("abuse[message]") abuseMessage: String?,
        @Field("abuse[abuse_reason]") abuseReason: String,
        @Path("post_id") postId: Long
    ): AbuseResponse

    @GET("api/v2/users/{id}/feed")
    suspend fun getUserPosts(
        @Path("id") id: Long,
        @Query("after_id") afterId: Long?,
        @Query("before_id") beforeId: Long?,
        @Query("limit") limit: Int? = DEFAULT_LIMIT
    ): PostsResponse

    /**
     * This path begins with a slash, so Retrofit resolves it from the host root instead of
     * appending it to any path in the base URL.
     */
    @PUT("/api/v2/feed/posts/{id}")
    suspend fun updatePost(
        @Path("id") id: Long,
        @Body patchPostObject: PatchPostRequest
    ): NewPostResponse

    @POST("api/v2/feed/posts/{id}/mark_as_read")
    suspend fun markPostAsRead(@Path("id") postId: Long): Response<Unit>

    @POST("api/v2/feed/posts/{id}/favourite")
    suspend fun markPostAsFavourite(@Path("id") id: Long): Response<Unit>

    @DELETE("api/v2/feed/posts/{id}/favourite")
    suspend fun unmarkPostAsFavourite(@Path("id") id: Long): Response<Unit>

    companion object {
        // Page size used when callers of the paged list calls omit limit.
        const val DEFAULT_LIMIT = 100
    }
}
