/*
 * Pairs a stored comment row with its author's user row so that a complete domain Comment can be
 * rebuilt.
 */
package fitness.online.app.database.data.post.comment

import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

data class CommentWithUserEntity(
    val comment: CommentEntity,
    val userEntity: UserCoreEntity
) {

    /**
     * Every field except user comes straight from the row; user is the one value the row cannot
     * supply, so it comes from the paired user entity.
     */
    fun toDomain(): Comment =
        Comment(
            id = comment.id,
            guid = comment.guid,
            postId = comment.postId,
            updatedAt = comment.updatedAt,
            userId = comment.userId,
            user = userEntity.toDomain(),
            status = comment.status,
            createdAt = comment.createdAt,
            body = comment.body
        )
}
