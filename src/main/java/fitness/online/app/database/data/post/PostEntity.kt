/*
 * Stores a Post as a flat row and builds it from the domain model through fromDomain. Nested first
 * liked and first disliked users are reduced to their user ids, so the entity keeps only
 * references to them. The companion also holds column name constants for queries.
 */
package fitness.online.app.database.data.post

import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostStatus
import java.time.Instant

/**
 * As a data class, equality and copy cover all 19 constructor fields.
 */
data class PostEntity(
    val id: Long,
    val userId: Long,
    val guid: String,
    val body: String?,
    val likesCount: Int,
    val dislikesCount: Int,
    val commentsCount: Int,
    val status: PostStatus,
    val createdAt: Instant,
    val updatedAt: Instant,
    val lastActivityAt: Instant?,
    val isFavorite: Boolean,
    val hasLike: Boolean,
    val hasDislike: Boolean,
    val isAbuseReported: Boolean,
    val isAllowedToDislike: Boolean,
    val isAllowedToComment: Boolean,
    val firstLikedId: Long?,
    val firstDislikedId: Long?,
) {

    companion object {
        /**
         * Only the id column name is internal to the module; the other column names are public.
         */
        internal const val COLUMN_ID = "id"
        const val COLUMN_USER_ID = "user_id"
        const val COLUMN_POST_ID = "post_id"
        const val COLUMN_FIRST_LIKED_ID = "first_liked_id"
        const val COLUMN_FIRST_DISLIKED_ID = "first_disliked_id"

        /**
         * Every field is copied as is except the two first-user fields. For example, a post with
         * no firstLikedUser gets firstLikedId null, and a first disliked user with userId 42 gets
         * firstDislikedId 42.
         */
        fun fromDomain(
            post: Post
        ) = PostEntity(
            id = post.id,
            userId = post.userId,
            guid = post.guid,
            body = post.body,
            likesCount = post.likesCount,
            dislikesCount = post.dislikesCount,
            commentsCount = post.commentsCount,
            status = post.status,
            createdAt = post.createdAt,
            updatedAt = post.updatedAt,
            lastActivityAt = post.lastActivityAt,
            isFavorite = post.isFavorite,
            hasLike = post.hasLike,
            hasDislike = post.hasDislike,
            isAbuseReported = post.isAbuseReported,
            isAllowedToDislike = post.isAllowedToDislike,
            isAllowedToComment = post.isAllowedToComment,
            firstLikedId = post.firstLikedUser?.userId,
            firstDislikedId = post.firstDislikedUser?.userId,
        )
    }
}
