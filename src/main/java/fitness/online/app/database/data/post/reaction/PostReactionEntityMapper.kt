/*
 * Converts between stored reaction rows and domain profiles. mapToDomain drops the post id and
 * kind, so code that writes profiles back must pass both to mapToEntity, which attaches them to
 * each user.
 */
package fitness.online.app.database.data.post.reaction

import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.core.domain.model.post.PostReactionUserProfile

internal class PostReactionEntityMapper {
    fun mapToDomain(entity: PostReactionUserEntity): PostReactionUserProfile {
        return PostReactionUserProfile(
            userId = entity.userId,
            firstName = entity.firstName,
            lastName = entity.lastName,
            avatarUrl = entity.avatarUrl,
        )
    }

    /**
     * A post or kind that differs from the one read produces a new key rather than an update.
     */
    fun mapToEntity(
        postId: Long,
        kind: PostReactionKind,
        user: PostReactionUserProfile,
    ): PostReactionUserEntity {
        return PostReactionUserEntity(
            postId = postId,
            kind = kind,
            userId = user.userId,
            firstName = user.firstName,
            lastName = user.lastName,
            avatarUrl = user.avatarUrl,
        )
    }
}
