package fitness.online.app.core.domain.model.post

import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.user.UserCore
import java.time.Instant

/**
 * Модель поста.
 */
data class Post(
    val id: Long,
    val userId: Long,
    val user: UserCore? = null,
    val guid: String,
    val body: String?,
    val likesCount: Int,
    val dislikesCount: Int,
    val commentsCount: Int,
    val status: PostStatus,
    val createdAt: Instant,
    val updatedAt: Instant,
    val lastActivityAt: Instant? = null,
    val isFavorite: Boolean = false,
    val hasLike: Boolean = false,
    val hasDislike: Boolean = false,
    val isAbuseReported: Boolean = false,
    val isAllowedToDislike: Boolean,
    val isAllowedToComment: Boolean = true,
    val firstLikedUser: PostReactionUserProfile? = null,
    val firstDislikedUser: PostReactionUserProfile? = null,
    val mediaAssets: List<MediaAsset> = emptyList(),
)
