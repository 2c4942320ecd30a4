/*
 * Holds a has-new-comments flag per post id. replaceNewComments swaps in a whole map of post id to
 * flag, setHasNewComments changes one post, and count and first-post queries read the flags back.
 */
package fitness.online.app.database.api

import kotlinx.coroutines.flow.Flow

interface PostNewCommentsFlagLocalDataSource {
    suspend fun deleteAll()

    suspend fun doesPostHaveNewComments(postId: Long): Boolean

    suspend fun getFirstNewCommentedPostId(): Long?

    suspend fun getNewCommentedPostsCount(): Int

    /**
     * The observed count is an Int here, unlike the Long Flow that PostLocalDataSource exposes for
     * a similarly named count.
     */
    fun observeNewCommentedPostsCount(): Flow<Int>

    suspend fun replaceNewComments(newCommentsMap: Map<Long, Boolean>)

    suspend fun setHasNewComments(postId: Long, hasNewComments: Boolean)
}
