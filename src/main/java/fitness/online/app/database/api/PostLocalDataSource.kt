/*
 * Local store for posts, serving the Paging library through separate sources for the whole feed,
 * one user's posts, favourites and posts with new comments. Alongside these are single-post
 * lookups, saves for drafts and regular posts, field-level updates for status, favourite flag and
 * last activity, and queries used when sending posts.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostStatus
import kotlinx.coroutines.flow.Flow
import java.time.Instant

interface PostLocalDataSource {

    /**
     * Each of these four lists is returned as a non-suspending PagingSource keyed by Int pages.
     */
    fun getPosts(): PagingSource<Int, Post>

    fun getUserPosts(userId: Long): PagingSource<Int, Post>

    fun getFavouritePosts(): PagingSource<Int, Post>

    fun getNewCommentedPosts(): PagingSource<Int, Post>

    suspend fun getNewCommentedPostsCount(): Int

    /**
     * The observed count is a Long, while the one-shot count above is an Int, so callers
     * converting between them must handle the type difference.
     */
    fun observeNewCommentedPostsCount(): Flow<Long>

    suspend fun getPostStatusById(postId: Long): PostStatus?

    fun getPostById(id: Long): Post?

    fun observePostById(id: Long): Flow<Post?>

    suspend fun savePost(post: Post)

    suspend fun updateLastActivityAt(postId: Long, lastActivityAt: Instant?)

    suspend fun saveDraftPosts(posts: List<Post>)

    suspend fun savePosts(posts: List<Post>)

    suspend fun updatePost(post: Post)

    suspend fun updateIsFavorite(postId: Long, isFavourite: Boolean)

    suspend fun deletePost(postId: Long)

    suspend fun deletePosts(postIds: List<Long>)

    suspend fun getAllPostsForSending(): List<Post>

    suspend fun deleteAllPosts()

    /**
     * Nullable result: callers must handle the case where no value exists.
     */
    suspend fun getMinMediaAssetId(): Long?

    suspend fun isUsersPost(postId: Long, userId: Long): Boolean

    suspend fun isPostInSendingStatus(postId: Long): Boolean

    suspend fun updatePostStatus(postId: Long, status: PostStatus)

}
