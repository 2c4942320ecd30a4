package fitness.online.app.database.data.post.comment

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.database.api.CommentsLocalDataSource
import fitness.online.app.database.core.extension.map

internal class CommentsLocalDataSourceImpl(
    private val commentDao: CommentDao,
) : CommentsLocalDataSource {

    override suspend fun deleteAllComments() =
        commentDao.deleteAllComments()

    override suspend fun deleteAllCommentsByPostId(postId: Long) =
        commentDao.deleteAllCommentsByPostId(postId)

    override suspend fun deleteComment(commentId: Long) =
        commentDao.deleteCommentById(commentId)

    override suspend fun deleteComments(commentIds: List<Long>) =
        commentDao.deleteCommentsByIds(commentIds)

    override suspend fun deletePostDraftComment(postId: Long) =
        commentDao.deleteDraftCommentsByPostId(postId)

    override suspend fun getAllCommentsForSending() =
        commentDao.getAllCommentsForSending().map { it.toDomain() }

    /**
     * Both paged readers rely on the map extension imported from the database core package to
     * convert each paged item.
     */
    override fun getCommentsByPostId(postId: Long): PagingSource<Int, Comment> =
        commentDao.getCommentsByPostId(postId).map { it.toDomain() }

    override fun getCommentsForMyPostByPostId(postId: Long): PagingSource<Int, Comment> =
        commentDao.getCommentsForMyPostByPostId(postId).map { it.toDomain() }

    override suspend fun getMinCommentId() =
        commentDao.getMinCommentId()

    /**
     * If no draft exists, the safe call returns null instead of a Comment.
     */
    override suspend fun getPostDraftComment(postId: Long) =
        commentDao.getPostDraftComment(postId)?.toDomain()

    override suspend fun isCommentInSendingStatus(
        postId: Long,
        commentId: Long,
    ) =
        commentDao.isCommentInSendingStatus(postId, commentId)

    /**
     * fromDomain drops the embedded user, so saving writes only its id.
     */
    override suspend fun saveComment(comment: Comment) =
        commentDao.insertOrUpdateComment(CommentEntity.fromDomain(comment))

    /**
     * The list is converted first, then written in a single DAO call.
     */
    override suspend fun saveComments(comments: List<Comment>) =
        commentDao.insertOrUpdateComments(comments.map(CommentEntity::fromDomain))

    /**
     * This has a block body, so it returns Unit whatever the DAO returns, unlike the
     * expression-bodied methods above.
     */
    override suspend fun updateCommentStatus(
        commentId: Long,
        status: CommentStatus
    ) {
        commentDao.updateCommentStatus(commentId, status)
    }
}
