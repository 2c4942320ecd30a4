/*
 * Coordinates post comments between a local database, a remote API and a background sender worker.
 * Comments saved in SENDING status are stored locally, then the worker named "COMMENTS_SEND_SYNC"
 * is launched to deliver them, while addComment sends one comment straight to the server and
 * stores the comment and post it returns. Deletion either removes a still-pending comment locally
 * around a stop and relaunch of that worker, or goes through the server. Paged comment lists are
 * read from the local database, with the remote mediator filling it for the current post.
 */
package fitness.online.app.model.api.feed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import fitness.online.app.activity.main.fragment.feed.post.pagination.CommentRemoteMediator
import fitness.online.app.activity.main.fragment.feed.post.worker.CommentsSenderWorkerLauncher
import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.CommentsLocalDataSource
import fitness.online.app.util.extensions.isConnectionError
import kotlinx.coroutines.flow.Flow

class CommentsRepository(
    private val commentsLocalDataSource: CommentsLocalDataSource,
    private val commentsRemoteDataSource: CommentsRemoteDataSource,
    private val commentsSenderWorkerLauncher: CommentsSenderWorkerLauncher,
    private val commentRemoteMediator: CommentRemoteMediator,
    private val postRepository: PostRepository
) {

    /**
     * Добавляет комментарий
     * @param commentId id локального комментария
     * @param commentBody текст комментария
     **/
    suspend fun addComment(
        commentId: Long,
        commentGuid: String,
        commentBody: String,
        postId: Long
    ) = commentsRemoteDataSource
        .addComment(commentGuid, commentBody, postId)
        .onSuccess { (comment, post) ->
            postRepository.savePost(post)
            // The server reply carries the updated post alongside the new comment, so both local
            // copies are refreshed together.
            commentsLocalDataSource.saveComment(comment)
        }
        .onFailure { error ->
            if (!error.isConnectionError()) {
                // Connection errors leave the local status as it was; any other failure marks the
                // comment ERROR, which tryResendComment can later switch back to SENDING.
                commentsLocalDataSource.updateCommentStatus(commentId, CommentStatus.ERROR)
            }
        }


    /** Удаляет все комментарии */
    suspend fun deleteAllComments() = commentsLocalDataSource.deleteAllComments()

    /**
     * Удаляет комментарий
     * @param commentId id комментария для удаления
     **/
    suspend fun deleteComment(postId: Long, commentId: Long): Result<Unit> {
        // A comment still in sending status exists only locally, so it is removed without any
        // server call.
        return if (commentsLocalDataSource.isCommentInSendingStatus(postId, commentId)) {
            // The worker is stopped before the row is deleted so a running send pass does not act
            // on the comment being removed.
            commentsSenderWorkerLauncher.stop(workName = "COMMENTS_SEND_SYNC")
            commentsLocalDataSource.deleteComment(commentId)
            // Relaunching lets any other pending comments continue to be sent.
            commentsSenderWorkerLauncher.launch(workName = "COMMENTS_SEND_SYNC")
            Result.success(Unit)
        } else coRunCatching {
            commentsRemoteDataSource
                .deleteComment(postId, commentId)
                .getOrThrow()
                .let { (comment, post) ->
                    postRepository.savePost(post)
                    // Uses the id from the server's comment rather than the caller's commentId.
                    commentsLocalDataSource.deleteComment(comment.id)
                }
        }
    }

    /** Удаляет черновик комментария поста */
    suspend fun deletePostDraftComment(postId: Long) =
        commentsLocalDataSource.deletePostDraftComment(postId)

    /** Возвращает все комментарии для отправки */
    suspend fun getAllCommentsForSending() =
        commentsLocalDataSource.getAllCommentsForSending()

    /** Возвращает минимальное id локального комментария */
    suspend fun getMinCommentId(): Long? = commentsLocalDataSource.getMinCommentId()

    /** Возвращает черновик комментария поста */
    suspend fun getPostDraftComment(postId: Long) =
        commentsLocalDataSource.getPostDraftComment(postId)

    /** Возвращает поток комментариев */
    fun observeComments(postId: Long, isUsersPost: Boolean): Flow<PagingData<Comment>> =
        Pager(
            config = PagingConfig(pageSize = 100, enablePlaceholders = false),
            initialKey = null,
            remoteMediator = commentRemoteMediator.apply { this.postId = postId },
            pagingSourceFactory = {
                if (isUsersPost) commentsLocalDataSource.getCommentsForMyPostByPostId(postId)
                else commentsLocalDataSource.getCommentsByPostId(postId)
            }
        ).flow

    /**
     * Репорт на комментарий поста (отправка нарушения)
     * @param postId - id поста, к которому относится комментарий
     * @param abuseReason - причина нарушения
     **/
    suspend fun reportAbuseOnPostComment(
        postId: Long,
        commentId: Long,
        abuseTitle: String,
        abuseMessage: String,
        abuseReason: String
    ) = commentsRemoteDataSource.reportPostAbuse(
        postId,
        commentId,
        abuseTitle,
        abuseMessage,
        abuseReason
    )

    /** Сохраняет комментарий в базу данных */
    suspend fun saveComment(comment: Comment) {
        // Every comment is stored, but only one in SENDING status starts the worker; drafts or
        // other statuses stay in the database only.
        commentsLocalDataSource.saveComment(comment)
        if (comment.status == CommentStatus.SENDING) {
            commentsSenderWorkerLauncher.launch(workName = "COMMENTS_SEND_SYNC")
        }
    }

    /** Пытается отправить комментарий */
    suspend fun tryResendComment(commentId: Long) {
        // The status is switched before launching so the comment is already SENDING when the
        // worker starts.
        commentsLocalDataSource.updateCommentStatus(commentId, CommentStatus.SENDING)
        commentsSenderWorkerLauncher.launch(workName = "COMMENTS_SEND_SYNC")
    }
}
