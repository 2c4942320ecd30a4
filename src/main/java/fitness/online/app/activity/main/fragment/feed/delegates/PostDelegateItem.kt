/*
 * Holds everything a feed row needs to show one post: the raw post data, precomputed display texts
 * and spannables, permission and state flags, and media. The item's id is the post id. Custom
 * equals and hashCode compare only the raw data, the flags and the media, so two items for the
 * same post that differ only in formatted text count as equal.
 */
package fitness.online.app.activity.main.fragment.feed.delegates

import android.text.Spannable
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.UserSocialHeaderUi
import java.time.Instant

/**
 * Because this is a data class, the generated copy, toString and componentN functions still cover
 * every property; only equals and hashCode are replaced below.
 */
data class PostDelegateItem(
    val postId: Long,
    val authorId: Long,
    val header: UserSocialHeaderUi,
    val guid: String?,
    val body: String?,
    val likesCount: Int,
    val dislikesCount: Int,
    val commentsCount: Int,
    val likesCountText: String,
    val dislikesCountText: String,
    val commentsCountText: String,
    val likesInfoText: Spannable?,
    val dislikesInfoText: Spannable?,
    val status: PostStatus,
    val createdAt: Instant,
    val updatedAt: Instant,
    val isFavorite: Boolean,
    val hasLike: Boolean,
    val hasDislike: Boolean,
    val isAbuseReported: Boolean,
    val isAllowedToDislike: Boolean,
    val isAllowedToComment: Boolean,
    val firstLikedUser: PostReactionUserProfile?,
    val firstDislikedUser: PostReactionUserProfile?,
    val isEditEnabled: Boolean,
    val blockedWithLogin: Boolean,
    val isExpanded: Boolean,
    val media: PostMediaUi,
) : AdapterDelegateItem {

    /**
     * Copied from postId, so every item built for the same post reports the same id, whatever its
     * content.
     */
    override val id: Long = postId

    // Derived display texts (count texts and info spannables) are left out of equality.
    override fun equals(other: Any?): Boolean {
        // Same reference: skip comparing all the fields.
        if (this === other) {
            return true
        }
        // Null or any other type is never equal.
        if (other !is PostDelegateItem) {
            return false
        }
        // Compares every constructor property except likesCountText, dislikesCountText,
        // commentsCountText, likesInfoText and dislikesInfoText. For example, two items that
        // differ only in likesCountText ("1" vs "1 like") are equal. postId comes first, so items
        // for different posts fail on the first check.
        return postId == other.postId &&
            guid == other.guid &&
            authorId == other.authorId &&
            header == other.header &&
            body == other.body &&
            status == other.status &&
            media == other.media &&
            createdAt == other.createdAt &&
            updatedAt == other.updatedAt &&
            likesCount == other.likesCount &&
            dislikesCount == other.dislikesCount &&
            commentsCount == other.commentsCount &&
            hasLike == other.hasLike &&
            hasDislike == other.hasDislike &&
            firstLikedUser == other.firstLikedUser &&
            firstDislikedUser == other.firstDislikedUser &&
            isAbuseReported == other.isAbuseReported &&
            isAllowedToDislike == other.isAllowedToDislike &&
            isAllowedToComment == other.isAllowedToComment &&
            isFavorite == other.isFavorite &&
            isEditEnabled == other.isEditEnabled &&
            blockedWithLogin == other.blockedWithLogin &&
            isExpanded == other.isExpanded
    }

    /**
     * Folds in exactly the fields equals compares, so equal items always hash the same. A field
     * added to one method but not the other breaks that rule.
     */
    override fun hashCode(): Int {
        var result = postId.hashCode()
        result = 31 * result + authorId.hashCode()
        result = 31 * result + header.hashCode()
        // A null nullable field adds 0.
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        // The Int counts are added as they are, with no hashCode call.
        result = 31 * result + likesCount
        result = 31 * result + dislikesCount
        result = 31 * result + commentsCount
        result = 31 * result + status.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + hasLike.hashCode()
        result = 31 * result + hasDislike.hashCode()
        result = 31 * result + isAbuseReported.hashCode()
        result = 31 * result + isAllowedToDislike.hashCode()
        result = 31 * result + isAllowedToComment.hashCode()
        result = 31 * result + (firstLikedUser?.hashCode() ?: 0)
        result = 31 * result + (firstDislikedUser?.hashCode() ?: 0)
        result = 31 * result + isEditEnabled.hashCode()
        result = 31 * result + blockedWithLogin.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + media.hashCode()
        return result
    }
}
