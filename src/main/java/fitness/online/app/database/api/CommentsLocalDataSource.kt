/*
 * Describes local storage for post comments. Two PagingSources page a post's comments. Suspending
 * calls save, delete, look up and change the status of comments, including a per-post draft and
 * the comments waiting to be sent.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.comment.CommentStatus

interface CommentsLocalDataSource {
    fun getCommentsByPostId(postId: Long): PagingSource<Int, Comment>
    fun getCommentsForMyPostByPostId(postId: Long): PagingSource<Int, Comment>
    suspend fun saveComments(comments: List<Comment>)
    suspend fun deleteAllCommentsByPostId(postId: Long)
    suspend fun deleteComments(commentIds: List<Long>)
    suspend fun saveComment(comment: Comment)
    suspend fun updateCommentStatus(commentId: Long, status: CommentStatus)
    suspend fun getMinCommentId(): Long?
    suspend fun getPostDraftComment(postId: Long): Comment?
    suspend fun getAllCommentsForSending(): List<Comment?>
    suspend fun isCommentInSendingStatus(postId: Long, commentId: Long): Boolean
    suspend fun deletePostDraftComment(postId: Long)
    suspend fun deleteComment(commentId: Long)
    suspend fun deleteAllComments()
}
