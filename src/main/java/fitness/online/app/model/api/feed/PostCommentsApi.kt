/*
 * Retrofit interface for a post's comment endpoints: fetching one comment, adding, deleting, paged
 * listing, listing deleted comments, and reporting abuse. Post and comment identifiers go in the
 * URL path. Add and abuse calls send form-encoded fields with bracketed names such as
 * comment[body].
 */
package fitness.online.app.model.api.feed

import fitness.online.app.feature.feed.data.api.dto.AbuseResponse
import fitness.online.app.model.pojo.legacy.common.comment.CommentsResponse
import fitness.online.app.model.pojo.legacy.common.comment.DeleteCommentResponse
import fitness.online.app.model.pojo.legacy.common.comment.NewCommentResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PostCommentsApi {

    /**
     * No return type is declared, so callers get no response body from this call.
     */
    @GET("api/v2/feed/posts/{feed_post_id}/comments/{comment_id}")
    suspend fun getComment(
        @Path("feed_post_id") feedPostId: Long,
        @Path("comment_id") commentId: Long,
    )

    @FormUrlEncoded
    @POST("api/v2/feed/posts/{feed_post_id}/comments")
    suspend fun addComment(
        @Field("comment[guid]")
        commentGuid: String,
        @Field("comment[body]")
        commentBody: String,
        @Path("feed_post_id")
        feedPostId: Long
    ): NewCommentResponse

    @DELETE("api/v2/feed/posts/{feed_post_id}/comments/{comment_id}")
    suspend fun deleteComment(
        @Path("feed_post_id")
        feedPostId: Long,
        @Path("comment_id")
        commentId: Long
    ): DeleteCommentResponse

    /**
     * Retrofit leaves out query parameters passed as null, so callers choose which of after_id,
     * before_id and from_end to send. Limit defaults to 100.
     */
    @GET("api/v2/feed/posts/{feed_post_id}/comments")
    suspend fun getPostComments(
        @Path("feed_post_id") feedPostId: Long,
        @Query("after_id") afterId: Int?,
        @Query("before_id") beforeId: Int?,
        @Query("from_end") fromEnd: Boolean?,
        @Query("limit") limit: Int? = DEFAULT_LIMIT
    ): CommentsResponse

    /**
     * Returns the raw Response, so Retrofit does not throw on a non-2xx status and callers must
     * check the status themselves.
     */
    @GET("api/v2/feed/posts/{feed_post_id}/comments/deleted")
    suspend fun getPostCommentsDeleted(
        @Path("feed_post_id") feedPostId: Long,
        @Query("deleted_since") deletedSince: String?,
        @Query("limit") limit: Int = DEFAULT_LIMIT
    ): Response<CommentsResponse>

    /**
     * The path placeholder here is post_id rather than feed_post_id. Retrofit omits abuse_reason
     * from the form when it is null.
     */
    @FormUrlEncoded
    @POST("api/v2/feed/posts/{post_id}/comments/{comment_id}/abuse")
    suspend fun reportAbuseOnComment(
        @Field("abuse[title]")
        abuseTitle: String,
        @Field("abuse[message]")
        abuseMessage: String,
        @Field("abuse[abuse_reason]")
        abuseReason: String?,
        @Path("post_id")
        postId: Long,
        @Path("comment_id")
        commentId: Long
    ): AbuseResponse

    companion object {
        const val DEFAULT_LIMIT: Int = 100
    }
}
