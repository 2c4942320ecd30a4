/*
 * Turns a domain Comment into a CommentDelegateItem for a delegate-based list adapter. It copies
 * the ids, status, body and update time, and builds the author header through
 * UserSocialHeaderUiMapper.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem
import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.util.DateUtils
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.UserSocialHeaderUiMapper

class CommentsUiMapper(
    private val userSocialHeaderUiMapper: UserSocialHeaderUiMapper
) {
    fun mapCommentsToDelegateItem(comment: Comment): AdapterDelegateItem {
        // The header's date text comes from createdAt passed through DateUtils.format with false,
        // while updatedAt is copied unformatted. The comment's userId becomes authorId.
        return CommentDelegateItem(
            commentId = comment.id,
            guid = comment.guid,
            postId = comment.postId,
            authorId = comment.userId,
            header = userSocialHeaderUiMapper.mapToUi(
                user = comment.user,
                dateText = DateUtils.format(false, comment.createdAt)
            ),
            updatedAt = comment.updatedAt,
            status = comment.status,
            body = comment.body
        )
    }
}
