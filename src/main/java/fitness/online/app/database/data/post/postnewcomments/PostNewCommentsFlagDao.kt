/*
 * Declares the queries on post_new_comments. They cover reading one post's flag, the first flagged
 * post id, a one-shot and an observed count of flagged posts, upserts and clearing the table.
 * Single-value reads return null when no row matches.
 */
package fitness.online.app.database.data.post.postnewcomments

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface PostNewCommentsFlagDao {

    @Query("SELECT has_new_comments FROM post_new_comments WHERE post_id = :postId")
    suspend fun doesPostHaveNewComments(postId: Long): Boolean?

    @Query("SELECT post_id FROM post_new_comments WHERE has_new_comments = 1 limit 1")
    suspend fun getFirstNewCommentedPostId(): Long?

    @Query("SELECT count(post_id) FROM post_new_comments where has_new_comments = 1")
    suspend fun getNewCommentedPostsCount(): Int?

    @Query("SELECT count(post_id) FROM post_new_comments where has_new_comments = 1")
    fun observeNewCommentedPostsCount(): Flow<Int>

    /**
     * Inserts a row for an unseen post_id and updates the existing row otherwise, so each post
     * keeps one flag.
     */
    @Upsert
    suspend fun upsert(flags: List<PostNewCommentFlagEntity>)

    @Upsert
    suspend fun upsert(flag: PostNewCommentFlagEntity)

    @Query("DELETE FROM post_new_comments")
    suspend fun deleteAll()
}
