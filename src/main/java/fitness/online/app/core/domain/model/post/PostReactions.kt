/*
 * Lists the users who gave one reaction kind to one post.
 */
package fitness.online.app.core.domain.model.post

data class PostReactions(
    val postId: Long,
    val kind: PostReactionKind,
    val users: List<PostReactionUserProfile>,
)
