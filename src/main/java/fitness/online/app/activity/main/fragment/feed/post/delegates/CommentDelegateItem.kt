/*
 * A comment row for the post adapter, carrying the ids, author header, timestamp, status and text
 * needed to draw it.
 */
package fitness.online.app.activity.main.fragment.feed.post.delegates

import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.UserSocialHeaderUi
import java.time.Instant

data class CommentDelegateItem(
    val commentId: Long,
    val guid: String?,
    val postId: Long,
    val authorId: Long,
    val header: UserSocialHeaderUi,
    val updatedAt: Instant?,
    val status: CommentStatus,
    val body: String?
) : AdapterDelegateItem {

    /**
     * Derived only from commentId, so 42 gives "42"; guid and the other fields play no part in it.
     */
    override val id: String = commentId.toString()
}
