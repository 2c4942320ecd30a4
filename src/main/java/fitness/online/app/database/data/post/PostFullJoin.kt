package fitness.online.app.database.data.post

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.media.MediaAssetEntity.Companion.COLUMN_ID as MEDIA_ID
import fitness.online.app.database.data.post.PostEntity.Companion.COLUMN_ID as POST_ID
import fitness.online.app.database.data.post.PostMediaCrossRef.Companion.POST_MEDIA_MEDIA_ID
import fitness.online.app.database.data.post.PostMediaCrossRef.Companion.POST_MEDIA_POST_ID
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

/**
 * Room fills each relation with its own lookup after the post row is read; a post whose user_id,
 * first_liked_id or first_disliked_id matches no user gets null for that property.
 */
class PostFullJoin(
    @Embedded
    val post: PostEntity,
    @Relation(
        parentColumn = "user_id",
        entityColumn = "user_id",
    )
    val userEntity: UserCoreEntity?,
    @Relation(
        parentColumn = "first_liked_id",
        entityColumn = "user_id",
    )
    val firstLikedUserEntity: UserCoreEntity?,
    @Relation(
        parentColumn = "first_disliked_id",
        entityColumn = "user_id",
    )
    val firstDislikedUserEntity: UserCoreEntity?,
    @Relation(
        parentColumn = POST_ID,
        entityColumn = MEDIA_ID,
        associateBy = Junction(
            value = PostMediaCrossRef::class,
            parentColumn = POST_MEDIA_POST_ID,
            entityColumn = POST_MEDIA_MEDIA_ID
        )
    )
    val mediaAssets: List<MediaAssetEntity>  // All media assets
) {
    fun toDomain() = Post(
        id = post.id,
        userId = post.userId,
        user = userEntity?.toDomain(),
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
        firstLikedUser = firstLikedUserEntity?.let {
            // A reaction user keeps only the id, first and last name and avatar URL; all other
            // user fields are dropped.
            PostReactionUserProfile(
                userId = it.userId,
                firstName = it.firstName,
                lastName = it.lastName,
                avatarUrl = it.avatarUrl
            )
        },
        firstDislikedUser = firstDislikedUserEntity?.let {
            PostReactionUserProfile(
                userId = it.userId,
                firstName = it.firstName,
                lastName = it.lastName,
                avatarUrl = it.avatarUrl
            )
        },
        mediaAssets = mediaAssets.map { asset -> asset.toDomain() }
    )
}
