package fitness.online.app.database.data.post

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.database.api.MediaAssetLocalDataSource
import fitness.online.app.database.api.PostLocalDataSource
import fitness.online.app.database.core.AppAuthDatabase
import fitness.online.app.database.core.extension.map
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PostLocalDataSourceImpl(
	private val appAuthDatabase: AppAuthDatabase,
	private val postDao: PostDao,
	private val mediaLocalDataSource: MediaAssetLocalDataSource,
) : PostLocalDataSource {

	/**
	 * Stores every asset of every given post, then one cross ref per post and asset pair. It opens
	 * no transaction itself, so callers run it inside runTransaction.
	 */
	private suspend fun insertMediaFromPosts(posts: List<Post>) {
		mediaLocalDataSource.saveMediaAssets(
			posts.flatMap { post -> post.mediaAssets }
		)

		postDao.insertPostMediaCrossRefs(
			posts.flatMap { post ->
				post.mediaAssets.map { mediaAsset ->
					PostMediaCrossRef(postId = post.id, mediaId = mediaAsset.id)
				}
			}
		)
	}

	override suspend fun deleteAllPosts() {
		postDao.deleteAllPosts()
	}

	override suspend fun deletePost(postId: Long) {
		postDao.deletePostById(postId)
	}

	override suspend fun deletePosts(postIds: List<Long>) {
		postDao.deletePostsByIds(postIds)
	}

	override suspend fun getAllPostsForSending(): List<Post> {
		return postDao
			.getAllPostsForSending()
			.map(PostFullJoin::toDomain)
	}

	/**
	 * Each paging source converts every loaded page item to a domain Post with the project's
	 * PagingSource map extension.
	 */
	override fun getFavouritePosts(): PagingSource<Int, Post> {
		return postDao.getFavouritePosts().map { item -> item.toDomain() }
	}

	override suspend fun getMinMediaAssetId() = postDao.getMinMediaAssetId()

	override fun getNewCommentedPosts(): PagingSource<Int, Post> {
		return postDao.getNewCommentedPosts().map { item -> item.toDomain() }
	}

	override suspend fun getNewCommentedPostsCount(): Int {
		return postDao.getNewCommentedPostsCount()
	}

	/**
	 * Not suspending, so the DAO lookup runs on the calling thread and yields null when no row has
	 * this id.
	 */
	override fun getPostById(id: Long): Post? {
		return postDao.getPostById(id)?.toDomain()
	}

	override suspend fun getPostStatusById(postId: Long): PostStatus? {
		return postDao.getPostStatusById(postId)
	}

	override fun getPosts(): PagingSource<Int, Post> {
		return postDao.getPosts().map { item ->
			item.toDomain()
		}
	}

	override fun getUserPosts(userId: Long): PagingSource<Int, Post> {
		return postDao.getUserPosts(userId).map { it.toDomain() }
	}

	override suspend fun isPostInSendingStatus(postId: Long): Boolean {
		return postDao.isPostInSendingStatus(postId)
	}

	override suspend fun isUsersPost(postId: Long, userId: Long): Boolean {
		return postDao.isUsersPost(postId, userId)
	}

	override fun observeNewCommentedPostsCount(): Flow<Long> =
		postDao.observeNewCommentedPostsCount()

	/**
	 * A missing row arrives as null and is passed on as null.
	 */
	override fun observePostById(id: Long): Flow<Post?> =
		postDao.observePostById(id).map { entity -> entity?.toDomain() }

	/**
	 * Existing post rows are left unchanged by insertOrIgnore, but the media assets and cross refs
	 * of all given posts are still written.
	 */
	override suspend fun saveDraftPosts(posts: List<Post>) {
		appAuthDatabase.runTransaction {
			postDao.insertOrIgnorePosts(posts.map { PostEntity.fromDomain(it) })
			insertMediaFromPosts(posts)
		}
	}

	/**
	 * Writes the post and its cross refs only; the media asset rows are not saved here.
	 */
	override suspend fun savePost(post: Post) {
		appAuthDatabase.runTransaction {
			postDao.insertOrUpdatePost(PostEntity.fromDomain(post))
			postDao.insertPostMediaCrossRefs(
				post.mediaAssets.map { mediaAsset ->
					PostMediaCrossRef(postId = post.id, mediaId = mediaAsset.id)
				}
			)
		}
	}

	/**
	 * Unlike saveDraftPosts, existing post rows are replaced with the given data.
	 */
	override suspend fun savePosts(posts: List<Post>) {
		appAuthDatabase.runTransaction {
			postDao.insertOrUpdatePosts(posts.map { PostEntity.fromDomain(it) })
			insertMediaFromPosts(posts)
		}
	}

	override suspend fun updateIsFavorite(postId: Long, isFavourite: Boolean) {
		postDao.updateIsFavorite(postId, isFavourite)
	}

	override suspend fun updateLastActivityAt(postId: Long, lastActivityAt: Instant?) {
		postDao.updateLastActivityAt(postId, lastActivityAt)
	}

	/**
	 * Syncs the post's media links by diffing stored asset ids with those in post, all in one
	 * transaction.
	 */
	override suspend fun updatePost(post: Post) {
		appAuthDatabase.runTransaction {
			val existingMediaAssetIds = postDao.getMediaAssetIdsOfPost(post.id).toSet()
			val actualMediaAssetIds = post.mediaAssets.map(MediaAsset::id).toSet()

			// For stored {1,2,3} and given {2,3,4}: deleted is {1}, added is {4}, updated is
			// {2,3}.
			val deletedMediaAssetIds = existingMediaAssetIds - actualMediaAssetIds
			val addedMediaAssetIds = actualMediaAssetIds - existingMediaAssetIds
			val updatedMediaAssetIds = existingMediaAssetIds.intersect(actualMediaAssetIds)

			val postEntity = PostEntity.fromDomain(post)
			// Keeps the stored status rather than the one in post; if no status is stored,
			// PUBLISHED is used.
			val postStatus = postDao.getPostStatusById(post.id)
			postDao.updatePost(postEntity.copy(status = postStatus ?: PostStatus.PUBLISHED))

			// Link rows are removed before the asset rows themselves are deleted.
			if (deletedMediaAssetIds.isNotEmpty()) {
				postDao.removePostMediaCrossRefs(
					postId = post.id, mediaIds = deletedMediaAssetIds.toList()
				)
				mediaLocalDataSource.deleteMediaAssetByIds(deletedMediaAssetIds.toList())
			}

			// Assets kept on the post get their data and cross refs updated in place.
			if (updatedMediaAssetIds.isNotEmpty()) {
				val updatedMediaAssets = post.mediaAssets.filter { mediaAsset ->
					mediaAsset.id in updatedMediaAssetIds
				}
				mediaLocalDataSource.updateMediaAssets(updatedMediaAssets)

				postDao.updatePostMediaCrossRefs(
					updatedMediaAssetIds.map { mediaAssetId ->
						PostMediaCrossRef(postId = post.id, mediaId = mediaAssetId)
					}
				)
			}
			// New assets are saved before their cross refs are inserted.
			if (addedMediaAssetIds.isNotEmpty()){
				val addedMediaAssets = post.mediaAssets.filter { mediaAsset ->
					mediaAsset.id in addedMediaAssetIds
				}
				mediaLocalDataSource.saveMediaAssets(addedMediaAssets)
				postDao.insertPostMediaCrossRefs(
					addedMediaAssetIds.map { mediaAssetId ->
						PostMediaCrossRef(postId = post.id, mediaId = mediaAssetId)
					}
				)
			}
		}
	}

	override suspend fun updatePostStatus(postId: Long, status: PostStatus) {
		postDao.updatePostStatus(postId = postId, status = status)
	}
}
