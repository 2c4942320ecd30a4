/*
 * Bridges a post-reaction DAO and the domain layer, using the entity mapper to convert stored rows
 * into reaction user profiles and back. Reads select rows by post id and reaction kind, either
 * once or as a flow. Writes clear and refill that same post-and-kind slice inside a database
 * transaction.
 */
package fitness.online.app.database.data.post.reaction

import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.database.api.PostReactionsLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PostReactionsLocalDataSourceImpl(
    private val appAuthDatabase: AppAuthDatabase,
    private val postReactionDao: PostReactionDao,
    private val postReactionEntityMapper: PostReactionEntityMapper,
) : PostReactionsLocalDataSource {

    override suspend fun getReactions(
        postId: Long,
        kind: PostReactionKind,
    ): List<PostReactionUserProfile> {
        val entities = postReactionDao.getReactions(
            postId = postId,
            kind = kind,
        )
        return entities.map { entity ->
            postReactionEntityMapper.mapToDomain(entity)
        }
    }

    override fun observeReactions(
        postId: Long,
        kind: PostReactionKind,
    ): Flow<List<PostReactionUserProfile>> {
        // Each list the DAO emits is mapped as a whole, so subscribers receive domain profiles
        // rather than entities.
        return postReactionDao
            .observeReactions(
                postId = postId,
                kind = kind,
            )
            .map { entities ->
                entities.map { entity ->
                    postReactionEntityMapper.mapToDomain(entity)
                }
            }
    }

    override suspend fun saveReactions(
        postId: Long,
        kind: PostReactionKind,
        users: List<PostReactionUserProfile>,
    ) {
        // Replaces the stored reactions of this post and kind in one transaction.
        appAuthDatabase.runTransaction {
            // Deleting first drops users missing from the new list, and an empty list leaves the
            // slice empty.
            postReactionDao.deleteReactions(
                postId = postId,
                kind = kind,
            )
            // Each user is mapped with this postId and kind, so the new rows fall in the slice
            // just cleared.
            val entities = users.map { user ->
                postReactionEntityMapper.mapToEntity(
                    postId = postId,
                    kind = kind,
                    user = user,
                )
            }
            postReactionDao.upsertReactions(entities)
        }
    }
}
