package fitness.online.app.core.domain.model.comment

import fitness.online.app.core.domain.model.user.UserCore
import java.time.Instant

/**
 * A person comment.
 */
data class Comment(
    /**
     * Comment unique ID.
     */
    val id: Long,

    /**
     * Comment guid unique ID.
     */
    val guid: String,

    /**
     * The comment on the post id.
     */
    val postId: Long,

    /**
     * The time when the comment was updated.
     */
    val updatedAt: Instant?,

    /**
     * The user id who posted the comment.
     */
    val userId: Long,

    /**
     * The user info.
     */
    val user: UserCore?,

    /**
     * The status of the comment.
     */
    val status: CommentStatus,

    /**
     * The time when the comment was created.
     */
    val createdAt: Instant,

    /**
     * Comment body text.
     */
    val body: String?,
)
