/*
 * Holds one locally stored comment row, with its status, timestamps and nullable body, and builds
 * that row from a domain Comment field by field.
 */
package fitness.online.app.database.data.post.comment

import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.comment.CommentStatus
import java.time.Instant

data class CommentEntity(
    val id: Long,
    val guid: String,
    val postId: Long,
    val updatedAt: Instant?,
    val userId: Long,
    val status: CommentStatus,
    val createdAt: Instant,
    val body: String?
) {
    companion object {
        /**
         * These column names are const vals, so they are compile-time constants that can be used
         * inside annotations and query strings.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_POST_ID = "post_id"
        const val COLUMN_USER_ID = "user_id"

        /**
         * The row has no user field, so only the author's userId survives this copy.
         */
        fun fromDomain(comment: Comment): CommentEntity =
            CommentEntity(
                id = comment.id,
                guid = comment.guid,
                postId = comment.postId,
                updatedAt = comment.updatedAt,
                userId = comment.userId,
                status = comment.status,
                createdAt = comment.createdAt,
                body = comment.body
            )
    }
}
