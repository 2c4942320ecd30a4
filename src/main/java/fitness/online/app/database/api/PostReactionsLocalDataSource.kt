/*
 * Caches the users who reacted to a post, grouped by post id and PostReactionKind. Reads and
 * writes are always keyed by that pair.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import kotlinx.coroutines.flow.Flow

interface PostReactionsLocalDataSource {

    fun observeReactions(postId: Long, kind: PostReactionKind): Flow<List<PostReactionUserProfile>>

    suspend fun getReactions(postId: Long, kind: PostReactionKind): List<PostReactionUserProfile>

    /**
     * Saves the whole user list for one post and reaction kind in a single call.
     */
    suspend fun saveReactions(postId: Long, kind: PostReactionKind, users: List<PostReactionUserProfile>)
}
