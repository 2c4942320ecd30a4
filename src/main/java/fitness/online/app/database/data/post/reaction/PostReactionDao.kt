/*
 * Declares the Room queries for users who reacted to a post with a given kind: a live stream and a
 * one-shot read of the same rows, a batch upsert, and a delete that clears one post and kind.
 */
package fitness.online.app.database.data.post.reaction

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import fitness.online.app.core.domain.model.post.PostReactionKind
import kotlinx.coroutines.flow.Flow

@Dao
interface PostReactionDao {
    @Query(
        """
        SELECT *
        FROM post_reaction_user
        WHERE post_id = :postId AND kind = :kind
        ORDER BY user_id ASC
        """,
    )
    fun observeReactions(
        postId: Long,
        kind: PostReactionKind,
    ): Flow<List<PostReactionUserEntity>>

    @Query(
        """
        SELECT *
        FROM post_reaction_user
        WHERE post_id = :postId AND kind = :kind
        ORDER BY user_id ASC
        """,
    )
    suspend fun getReactions(
        postId: Long,
        kind: PostReactionKind,
    ): List<PostReactionUserEntity>

    /**
     * Rows that share post, kind and user are replaced in place rather than duplicated.
     */
    @Upsert
    suspend fun upsertReactions(reactions: List<PostReactionUserEntity>)

    @Query(
        """
        DELETE FROM post_reaction_user
        WHERE post_id = :postId AND kind = :kind
        """,
    )
    suspend fun deleteReactions(
        postId: Long,
        kind: PostReactionKind,
    )
}
