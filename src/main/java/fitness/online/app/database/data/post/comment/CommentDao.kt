/*
 * Declares the Room queries for the local comment table. Paged reads return a post's visible
 * comments with their authors. Other reads return up to 20 comments in UNKNOWN or ERROR status, or
 * a post's draft. Writes upsert comments, change their status or delete them. The paged reads skip
 * drafts and also drop comments from blacklisted authors, according to that author's blacklist
 * flags.
 */
package fitness.online.app.database.data.post.comment

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import fitness.online.app.core.domain.model.comment.CommentStatus

@Dao
interface CommentDao {

    /**
     * The LEFT JOIN keeps comments whose author has no blacklist row; an author who has a row
     * stays visible only when block_full and block_any_comments are both 0. The rewrite annotation
     * narrows the outer SELECT to the columns the result type reads, so the joined blacklist
     * columns are not returned.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """ 
        SELECT * FROM (
        SELECT * FROM comment 
        LEFT JOIN blacklist_users bu ON COMMENT.user_id = bu.blacklisted_user_id
        WHERE (
            bu.blacklisted_user_id IS NULL OR 
            (bu.block_full = 0 AND bu.block_any_comments = 0)
        )
        AND post_id = :postId AND status != 'DRAFT'
        ORDER BY created_at ASC
        )
    """
    )
    fun getCommentsByPostId(postId: Long): PagingSource<Int, CommentWithUserEntity>

    /**
     * This is the stricter filter for the viewer's own posts. A blacklist row with
     * block_my_posts_comments = 1 and the other flags at 0 hides the comment here but not in
     * getCommentsByPostId.
     */
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """ 
        SELECT * FROM (
        SELECT * FROM comment 
        LEFT JOIN blacklist_users bu ON COMMENT.user_id = bu.blacklisted_user_id
        WHERE (
            bu.blacklisted_user_id IS NULL OR 
            (bu.block_full = 0 AND bu.block_any_comments = 0 AND bu.block_my_posts_comments = 0)
        )
        AND post_id = :postId AND status != 'DRAFT'
        ORDER BY created_at ASC
        )
    """
    )
    fun getCommentsForMyPostByPostId(postId: Long): PagingSource<Int, CommentWithUserEntity>


    /**
     * Returns at most 20 rows per call, ordered by update_time_stamp ascending, so rows with NULL
     * come first in SQLite.
     */
    @Transaction
    @Query(
        """
        SELECT * FROM comment WHERE status IN ('UNKNOWN', 'ERROR') ORDER BY update_time_stamp ASC LIMIT 20
        """
    )
    suspend fun getAllCommentsForSending(): List<CommentWithUserEntity>


    @Query("SELECT id FROM comment ORDER BY id  LIMIT 1")
    suspend fun getMinCommentId(): Long?

    @Insert(entity = CommentEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateComment(comment: CommentEntity)


    /**
     * REPLACE overwrites a row with the same primary key, so inserting an existing comment again
     * acts as an update.
     */
    @Insert(entity = CommentEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateComments(comments: List<CommentEntity>)

    @Transaction
    @Query(
        """ SELECT * FROM comment WHERE comment.status = 'DRAFT'
            AND comment.post_id = :postId LIMIT 1
         """
    )
    suspend fun getPostDraftComment(postId: Long): CommentWithUserEntity?


    @Query("UPDATE comment SET status =:status WHERE id = :commentId")
    suspend fun updateCommentStatus(commentId: Long, status: CommentStatus)

    /**
     * Both ids must match, so a correct comment id under another post gives false.
     */
    @Query("SELECT EXISTS (SELECT * FROM comment WHERE comment.post_id = :postId AND comment.id = :commentId AND comment.status IN( 'SENDING', 'ERROR')  LIMIT 1)")
    suspend fun isCommentInSendingStatus(postId: Long, commentId: Long): Boolean

    @Query("DELETE FROM comment WHERE id IN (:commentIds)")
    suspend fun deleteCommentsByIds(commentIds: List<Long>)

    @Query("DELETE FROM comment WHERE status = 'DELETED'")
    suspend fun removeAllDeletedComments()

    @Query("DELETE FROM comment WHERE id = :id")
    suspend fun deleteCommentById(id: Long)

    @Query("DELETE FROM comment")
    suspend fun deleteAllComments()

    @Query("DELETE FROM comment WHERE post_id = :postId")
    suspend fun deleteAllCommentsByPostId(postId: Long)

    @Query("DELETE FROM comment WHERE post_id = :postId AND status = 'DRAFT'")
    suspend fun deleteDraftCommentsByPostId(postId: Long)
}
