/*
 * Reads and refreshes the list of users who liked or disliked a post, with the local data source
 * as the only read source. getReactions and observeReactions query only local storage.
 * refreshReactions fetches from the remote source, writes that list into local storage and returns
 * it. Observers of the local flow can then pick up refreshed data without calling the remote side
 * themselves.
 */
package fitness.online.app.feature.likes.data

import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.database.api.PostReactionsLocalDataSource
import fitness.online.app.feature.likes.data.api.PostReactionsRemoteDataSource
import kotlinx.coroutines.flow.Flow

class PostReactionsRepository(
    private val localDataSource: PostReactionsLocalDataSource,
    private val remoteDataSource: PostReactionsRemoteDataSource,
) {

    /**
     * Picks the remote endpoint by kind, so a new PostReactionKind value fails to compile here
     * until a branch for it is added.
     */
    private suspend fun fetchReactions(
        postId: Long,
        kind: PostReactionKind,
    ): Result<List<PostReactionUserProfile>> = when (kind) {
        PostReactionKind.LIKE -> remoteDataSource.fetchLikes(postId = postId)
        PostReactionKind.DISLIKE -> remoteDataSource.fetchDislikes(postId = postId)
    }

    /**
     * One-shot local read that never touches the network, so it returns whatever the last refresh
     * stored.
     */
    suspend fun getReactions(
        postId: Long,
        kind: PostReactionKind,
    ): List<PostReactionUserProfile> {
        return localDataSource.getReactions(postId = postId, kind = kind)
    }

    /**
     * Continuous view of the same local rows that getReactions reads.
     */
    fun observeReactions(
        postId: Long,
        kind: PostReactionKind,
    ): Flow<List<PostReactionUserProfile>> {
        return localDataSource.observeReactions(postId = postId, kind = kind)
    }

    /**
     * The fetched list goes through mapCoCatching, which stores it locally under the same postId
     * and kind.
     */
    suspend fun refreshReactions(
        postId: Long,
        kind: PostReactionKind,
    ): Result<List<PostReactionUserProfile>> = fetchReactions(
        postId = postId,
        kind = kind,
    ).mapCoCatching { reactions ->
        localDataSource.saveReactions(
            postId = postId,
            kind = kind,
            users = reactions,
        )
        // Returns the list that was just saved, so callers get the same data the local store now
        // holds.
        reactions
    }
}
