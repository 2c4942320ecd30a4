package fitness.online.app.activity.main.fragment.feed

import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import fitness.online.app.activity.main.fragment.feed.delegates.PostDelegateItem
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaPhotoPagerDelegateItem
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaUi
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaVideoPagerDelegateItem
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.view.widget.UserSocialHeaderUiMapper

/**
 * Maps domain posts to feed list items.
 */
class FeedUiMapper(
    private val userSocialHeaderUiMapper: UserSocialHeaderUiMapper,
    private val userNameFormatter: UserNameFormatter,
) {

    /**
     * Editing is offered only for the active user's own published posts; a guest gets every
     * reaction blocked behind login.
     */
    fun Post.mapPostToDelegateItem(
        activeUserId: Long,
        isGuest: Boolean,
        isExpanded: Boolean,
    ): PostDelegateItem = PostDelegateItem(
        postId = id,
        authorId = userId,
        header = userSocialHeaderUiMapper.mapToUi(user, formatDate(this)),
        guid = guid,
        body = body,
        likesCount = likesCount,
        dislikesCount = dislikesCount,
        commentsCount = commentsCount,
        likesCountText = likesCount.toString(),
        dislikesCountText = dislikesCount.toString(),
        commentsCountText = commentsCount.toString(),
        likesInfoText = reactionInfoText(firstLikedUser, likesCount, "liked_by_name", "liked_by_others"),
        dislikesInfoText = reactionInfoText(firstDislikedUser, dislikesCount, "disliked_by_name", "disliked_by_others"),
        status = status,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isFavorite = isFavorite,
        hasLike = hasLike,
        hasDislike = hasDislike,
        isAbuseReported = isAbuseReported,
        isAllowedToDislike = isAllowedToDislike,
        isAllowedToComment = isAllowedToComment,
        firstLikedUser = firstLikedUser,
        firstDislikedUser = firstDislikedUser,
        isEditEnabled = !isGuest && userId == activeUserId && status == PostStatus.PUBLISHED,
        blockedWithLogin = isGuest,
        isExpanded = isExpanded,
        media = mapMedia(this),
    )

    /**
     * The header shows how long ago the post was created.
     */
    private fun formatDate(post: Post): String =
        DateUtils.getRelativeTimeSpanString(
            post.createdAt.toEpochMilli(),
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
        ).toString()

    /**
     * Links the first reacting user's name and, when more users reacted, the count of the others;
     * the hrefs are the keys HyperLinksHelper.enableHyperLinksPost dispatches on. Null without a
     * first user.
     */
    private fun reactionInfoText(
        firstUser: PostReactionUserProfile?,
        count: Int,
        nameHref: String,
        othersHref: String,
    ): Spannable? {
        firstUser ?: return null
        val name = Html.escapeHtml(userNameFormatter.format(firstUser.firstName, firstUser.lastName))
        val html = buildString {
            append("<a href=\"").append(nameHref).append("\">").append(name).append("</a>")
            if (count > 1) {
                append(" <a href=\"").append(othersHref).append("\">+").append(count - 1).append("</a>")
            }
        }
        return SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
    }

    /**
     * Photos take the pager when present; otherwise the first video is shown. Unavailable assets
     * (missing size or url) are skipped.
     */
    private fun mapMedia(post: Post): PostMediaUi {
        val assets = post.mediaAssets.filter { it.isAvailable() }.sorted()
        val images = assets.filter { it.isImage }
        val video = assets.firstOrNull { it.isVideo }
        val first = images.firstOrNull() ?: video
        return PostMediaUi(
            imagePagerItems = images.map { PostMediaPhotoPagerDelegateItem(Uri.parse(it.url)) },
            videoPagerItem = video?.let { PostMediaVideoPagerDelegateItem(post.id, Uri.parse(it.url)) },
            imageViewerAssets = images.mapNotNull { it.url }.map(::PostImageViewerAsset),
            width = first?.width,
            height = first?.height,
        )
    }
}
