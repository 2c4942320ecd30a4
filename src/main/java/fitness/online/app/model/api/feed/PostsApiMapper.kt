/*
 * Converts post DTOs from the API into the domain Post, either one at a time or as a list. The
 * draft or published status comes from the caller's flag, not from the DTO. Timestamps are parsed
 * through InstantStringConverter, and media is delegated to MediaApiMapper. createdAt and
 * updatedAt are mandatory: if either fails to convert, an IllegalArgumentException is thrown.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.core.domain.model.converter.InstantStringConverter
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.model.api.media.MediaApiMapper
import fitness.online.app.model.pojo.legacy.common.post.PostDto

class PostsApiMapper(
    private val instantStringConverter: InstantStringConverter,
    private val mediaApiMapper: MediaApiMapper
) {

    fun mapToDomain(post: PostDto, isDraft: Boolean): Post {
        // Dislike and comment counts are converted with toInt(), while a lastActivityAt that
        // converts to null stays null instead of failing.
        return Post(
            id = post.id,
            userId = post.userId,
            guid = post.guid,
            body = post.body,
            likesCount = post.likesCount,
            dislikesCount = post.dislikesCount.toInt(),
            commentsCount = post.commentsCount.toInt(),
            status = if (isDraft) PostStatus.DRAFT else PostStatus.PUBLISHED,
            createdAt = instantStringConverter.fromStringToInstant(post.createdAt) ?: throw IllegalArgumentException("createdAt must be not null!"),
            updatedAt = instantStringConverter.fromStringToInstant(post.updatedAt) ?: throw IllegalArgumentException("updatedAt must be not null!"),
            lastActivityAt = instantStringConverter.fromStringToInstant(post.lastActivityAt),
            isFavorite = post.favorite,
            hasLike = post.like,
            hasDislike = post.dislike,
            isAbuseReported = post.abuse,
            isAllowedToDislike = post.isPermittedDislike,
            isAllowedToComment = post.isPermittedComment,
            firstLikedUser = post.firstLiked?.let {
                // The first liker and first disliker are copied field by field into
                // PostReactionUserProfile, and an absent one maps to null.
                PostReactionUserProfile(
                    it.userId,
                    it.firstName,
                    it.lastName,
                    it.avatarUrl
                )
            },
            firstDislikedUser = post.firstDisliked?.let {
                PostReactionUserProfile(
                    it.userId,
                    it.firstName,
                    it.lastName,
                    it.avatarUrl
                )
            },
            mediaAssets = mediaApiMapper.mapLegacyToDomain(post.media)
        )
    }

    /**
     * Results go into a new mutable list in input order, and a single post with a bad timestamp
     * makes the whole list call throw.
     */
    fun mapToDomain(posts: List<PostDto>, isDraft: Boolean): List<Post> =
        posts.mapTo(destination = mutableListOf()) { mapToDomain(it, isDraft) }
}
