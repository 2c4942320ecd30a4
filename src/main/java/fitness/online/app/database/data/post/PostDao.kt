/*
 * Declares the storage contract for posts and for the links between posts and media assets. Writes
 * take whole PostEntity rows, lists of them, or single column values keyed by postId. Reads return
 * PostFullJoin one at a time, as a Flow, or as a PagingSource for paged lists. The
 * PostMediaCrossRef methods record which media asset ids belong to which post.
 */
package fitness.online.app.database.data.post

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.post.PostStatus
import kotlinx.coroutines.flow.Flow
import java.time.Instant

interface PostDao {
    // posts
    suspend fun insertOrIgnorePosts(
        posts: List<PostEntity>
    ): List<Long>

    suspend fun insertOrUpdatePost(
        post: PostEntity,
    )

    suspend fun insertOrUpdatePosts(
        posts: List<PostEntity>,
    )

    suspend fun updatePost(
        post: PostEntity,
    )

    /**
     * The nullable parameter lets the last activity time be cleared as well as set.
     */
    suspend fun updateLastActivityAt(
        postId: Long,
        lastActivityAt: Instant?,
    )

    suspend fun updatePosts(
        posts: List<PostEntity>,
    )

    suspend fun updateIsFavorite(
        postId: Long,
        isFavourite: Boolean,
    )

    suspend fun updatePostStatus(
        postId: Long,
        status: PostStatus,
    )

    suspend fun deleteAllPosts()

    suspend fun deletePostById(
        postId: Long,
    )

    suspend fun deletePostsByIds(
        postIds: List<Long>,
    )

    /**
     * The element type is nullable, so a post that is missing can be emitted as null instead of
     * ending the Flow.
     */
    fun observePostById(
        postId: Long
    ): Flow<PostFullJoin?>

    /**
     * Unlike most single-post reads here, this is not a suspend function, so it runs synchronously
     * on the caller's thread.
     */
    fun getPostById(
        postId: Long
    ): PostFullJoin?

    fun getPosts(): PagingSource<Int, PostFullJoin>

    /**
     * Each paged query is keyed by an Int page key and yields the same joined post shape as the
     * single-post reads.
     */
    fun getNewCommentedPosts(): PagingSource<Int, PostFullJoin>

    fun getFavouritePosts(): PagingSource<Int, PostFullJoin>

    fun getUserPosts(userId: Long): PagingSource<Int, PostFullJoin>

    /**
     * The one-shot count is an Int, while the observed count in the next method is a Long.
     */
    suspend fun getNewCommentedPostsCount(): Int

    fun observeNewCommentedPostsCount(): Flow<Long>

    suspend fun isUsersPost(
        postId: Long,
        userId: Long,
    ): Boolean

    suspend fun getAllPostsForSending(): List<PostFullJoin>

    /**
     * Null return type leaves room for a post id that has no row.
     */
    suspend fun getPostStatusById(
        postId: Long,
    ): PostStatus?

    suspend fun isPostInSendingStatus(postId: Long): Boolean

    // PostMediaCrossRef
    suspend fun insertPostMediaCrossRefs(
        refs: List<PostMediaCrossRef>,
    )

    suspend fun updatePostMediaCrossRefs(
        refs: List<PostMediaCrossRef>,
    )

    /**
     * This overload takes only a post id and removes that post's links to media.
     */
    suspend fun removePostMediaCrossRefs(
        postId: Long,
    )

    /**
     * This overload narrows the removal to the listed media ids of that one post.
     */
    suspend fun removePostMediaCrossRefs(
        postId: Long,
        mediaIds: List<Long>,
    )

    suspend fun getMediaAssetIdsOfPost(
        postId: Long,
    ): List<Long>

    /**
     * Nullable, so a call with no media asset ids to compare can return null.
     */
    suspend fun getMinMediaAssetId(): Long?
}
