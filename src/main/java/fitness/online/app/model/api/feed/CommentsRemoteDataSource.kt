/*
 * Wraps the comment endpoints so that each operation runs inside coRunCatching and hands back a
 * Result. Adding and deleting both map the response into a domain comment paired with the returned
 * post. Reporting abuse only checks that the server sent back an abuse object.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.extensions.coRunCatching

class CommentsRemoteDataSource(
    private val api: PostCommentsApi,
    private val commentsApiMapper: CommentsApiMapper,
    private val postsApiMapper: PostsApiMapper,
) {
    suspend fun addComment(
        commentGuid: String,
        commentBody: String,
        postId: Long,
    ): Result<Pair<Comment, Post>> = coRunCatching {
        val response = api.addComment(
            commentBody = commentBody,
            commentGuid = commentGuid,
            feedPostId = postId
        )
        val comment = commentsApiMapper.mapToDomain(postId, response.comment)
        // The post that comes back with the comment is always mapped with isDraft = false, the
        // same as in deleteComment.
        val post = postsApiMapper.mapToDomain(response.post, isDraft = false)
        comment to post
    }

    suspend fun deleteComment(postId: Long, commentId: Long): Result<Pair<Comment, Post>> =
        coRunCatching {
            val response = api.deleteComment(
                feedPostId = postId,
                commentId = commentId,
            )
            val comment = commentsApiMapper.mapToDomain(postId, response.comment)
            val post = postsApiMapper.mapToDomain(response.post, isDraft = false)
            comment to post
        }

    suspend fun reportPostAbuse(
        postId: Long,
        commentId: Long,
        abuseTitle: String,
        abuseMessage: String,
        abuseReason: String
    ): Result<Unit> = coRunCatching {
        val abuseResponse = api.reportAbuseOnComment(
            abuseTitle = abuseTitle,
            abuseMessage = abuseMessage,
            abuseReason = abuseReason,
            postId = postId,
            commentId = commentId
        )
        // A response without an abuse object counts as failure, so it is thrown inside the
        // coRunCatching block.
        if (abuseResponse.abuse == null)
            throw Exception("Failed to report abuse on comment $commentId for post $postId")
    }
}
