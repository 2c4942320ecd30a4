/*
 * Exposes the new-comment flags to the rest of the app by delegating to the DAO, turning nullable
 * results into defaults. A missing count becomes 0, and a post with no row reads as having no new
 * comments.
 */
package fitness.online.app.database.data.post.postnewcomments

import fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import kotlinx.coroutines.flow.Flow

class PostNewCommentsFlagLocalDataSourceImpl(
    private val dao: PostNewCommentsFlagDao,
    private val appAuthDatabase: AppAuthDatabase,
) : PostNewCommentsFlagLocalDataSource {

    /**
     * This passes the DAO's Flow<Int> through unchanged. The DAO never emits null.
     */
    override fun observeNewCommentedPostsCount(): Flow<Int> =
        dao.observeNewCommentedPostsCount()

    override suspend fun getFirstNewCommentedPostId(): Long? =
        dao.getFirstNewCommentedPostId()

    override suspend fun getNewCommentedPostsCount(): Int =
        dao.getNewCommentedPostsCount() ?: 0

    override suspend fun doesPostHaveNewComments(postId: Long): Boolean =
        dao.doesPostHaveNewComments(postId) ?: false

    /**
     * Writing false keeps the post's row and only clears its flag. The row is not deleted.
     */
    override suspend fun setHasNewComments(postId: Long, hasNewComments: Boolean) {
        dao.upsert(PostNewCommentFlagEntity(postId, hasNewComments))
    }

    /**
     * The table is cleared and then refilled inside appAuthDatabase.runTransaction. Afterwards,
     * only the map's keys have rows. For example, {5: true, 9: false} leaves two rows and a count
     * of 1.
     */
    override suspend fun replaceNewComments(newComments: Map<Long, Boolean>) {
        appAuthDatabase.runTransaction {
            dao.deleteAll()
            dao.upsert(newComments.map { PostNewCommentFlagEntity(it.key, it.value) })
        }
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
