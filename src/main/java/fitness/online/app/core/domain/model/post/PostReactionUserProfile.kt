/*
 * Holds the id and optional display fields of a user who reacted to a post.
 */
package fitness.online.app.core.domain.model.post

data class PostReactionUserProfile(
    val userId: Long,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
)
