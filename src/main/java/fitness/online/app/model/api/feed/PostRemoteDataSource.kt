/*
 * Wraps PostsApi calls that create, edit, delete, react to, report, subscribe to and favourite
 * posts, turning returned posts into domain Post values with one of two mappers. createPost and
 * updatePost throw straight to the caller, while every other method runs inside coRunCatching and
 * returns a Result. Like, dislike and refresh pass the raw post and the feed type to
 * postsResponseMapper, whereas create and update use apiMapper with false as the second argument.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.pojo.legacy.common.post.PostSubscribeBody
import fitness.online.app.util.extensions.assertSuccessful

class PostRemoteDataSource(
    private val api: PostsApi,
    private val apiMapper: PostsApiMapper,
    private val postsResponseMapper: PostsResponseMapper,
) {
    suspend fun createPost(
        postGuid: String,
        postPatch: PatchPostDto,
    ): Post {
        // Missing body text and media ids are replaced with empty values, so the API call never
        // receives them as null.
        val body = postPatch.body.orEmpty()
        val mediaIds = postPatch.mediaIds.orEmpty()
        // A response whose post field is null becomes an IllegalArgumentException carrying the
        // guid and patch rather than a null result.
        val createdPost = api.createPost(postGuid, body, postPatch.getDislikes(), mediaIds)
            .post
            ?.let { apiMapper.mapToDomain(it, false) }
            ?: throw IllegalArgumentException("Failed to update post $postGuid $postPatch")
        return createdPost
    }

    suspend fun deletePost(postId: Long): Result<Unit> = coRunCatching {
        assertSuccessful(
            api.deletePost(postId),
            "Failed to delete post with error"
        )
    }

    suspend fun dislikePost(
        postId: Long,
        feedType: FeedType,
    ): Result<Post> = coRunCatching {
        // The feed type is only forwarded to the mapper together with the returned post; the API
        // call itself takes just the id.
        api.dislikePost(postId)
            .post
            ?.let { postsResponseMapper.mapAndUpdatePost(it, feedType) }
            ?: throw IllegalArgumentException("Failed to dislikePost post")
    }

    suspend fun likePost(
        postId: Long,
        feedType: FeedType,
    ): Result<Post> = coRunCatching {
        api.likePost(postId)
            .post
            ?.let { postsResponseMapper.mapAndUpdatePost(it, feedType) }
            ?: throw IllegalArgumentException("Failed to likePost post")
    }

    suspend fun markPostAsRead(postId: Long): Result<Unit> = coRunCatching {
        assertSuccessful(
            api.markPostAsRead(postId),
            "Failed to mark post as read with error"
        )
    }

    suspend fun refreshPost(
        postId: Long,
        feedType: FeedType,
    ): Result<Post> = coRunCatching {
        api.getPost(postId)
            .post
            ?.let { postsResponseMapper.mapAndUpdatePost(it, feedType) }
            ?: throw IllegalArgumentException("Failed to get post with id $postId")
    }

    suspend fun reportAbuseOnPost(
        postId: Long,
        abuseTitle: String,
        abuseMessage: String,
        abuseReason: String
    ): Result<Unit> = coRunCatching {
        val response = api.reportAbuseOnPost(
            abuseTitle,
            abuseMessage,
            abuseReason,
            postId
        )
        // Success is judged only by the abuse field being non-null; its value is dropped because
        // the block's result is Unit.
        response.abuse
            ?: throw Exception("Failed to report abuse on post  $postId")
    }

    suspend fun subscribeOnPost(
        postId: Long,
        needToSubscribe: Boolean,
    ): Result<Unit> = coRunCatching {
        val response = api.subscribeToPost(
            postId,
            PostSubscribeBody(needToSubscribe)
        )
        assertSuccessful(
            response,
            "Failed to subscribe on post with error"
        )
    }

    suspend fun switchPostFavoriteStatus(
        postId: Long,
        isFavourite: Boolean,
    ): Result<Unit> = coRunCatching {
        // True calls the mark endpoint and false the unmark one, and both responses go through the
        // same assertSuccessful check.
        val response = if (isFavourite) {
            api.markPostAsFavourite(postId)
        } else {
            api.unmarkPostAsFavourite(postId)
        }
        assertSuccessful(
            response,
            "Failed to mark post with error"
        )
    }

    /**
     * The patch is sent whole inside PatchPostRequest, unlike createPost, which passes body,
     * dislikes and media ids as separate arguments.
     */
    suspend fun updatePost(
        postId: Long,
        postPatch: PatchPostDto,
    ): Post = api.updatePost(postId, PatchPostRequest(postPatch))
        .post
        ?.let { apiMapper.mapToDomain(it, false) }
        ?: throw IllegalArgumentException("Failed to update post $postId $postPatch")

}
