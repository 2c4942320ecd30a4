/*
 * Keeps feed posts in step between the server and local storage. Writes such as create, update,
 * like, dislike, favourite, subscribe and mark-as-read go to the server first and change local
 * data only as the server result allows. Most reads come straight from local data sources as
 * PagingSources, Flows or single values. Paged feeds pair a local PagingSource with a
 * PostRemoteMediator that fills storage. Posts queued for background sending are changed only
 * after the sender worker is stopped under the "POSTS_SEND_SYNC" key, and the worker is relaunched
 * afterwards.
 */
package fitness.online.app.model.api.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.RemoteMediator
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.activity.main.fragment.feed.pagination.PostRemoteMediator
import fitness.online.app.activity.main.fragment.feed.post.worker.PostsSenderWorkerLauncher
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.MediaAssetLocalDataSource
import fitness.online.app.database.api.PostLocalDataSource
import fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource
import fitness.online.app.util.emptyPagingState
import fitness.online.app.util.extensions.isConnectionError
import java.time.Instant
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow

/**
 * The mediator is taken through Provider.get() at each paging call and set up by assigning its
 * feed fields before use.
 */
class PostRepository(
	private val postLocalDataSource: PostLocalDataSource,
	private val postRemoteDataSource: PostRemoteDataSource,
	private val postMediaRemoteDataSource: PostMediaRemoteDataSource,
	private val mediaAssetLocalDataSource: MediaAssetLocalDataSource,
	private val postNewCommentsFlagLocalDataSource: PostNewCommentsFlagLocalDataSource,
	private val postRemoteMediator: Provider<PostRemoteMediator>,
	private val postsSenderWorkerLauncher: PostsSenderWorkerLauncher,
) {
	// Assets with a positive id are already on the server; the rest are uploaded first
	private suspend fun uploadMedias(mediaAssets: List<MediaAsset>): List<Int> =
		mediaAssets.mapIndexed { index, asset ->
			if (asset.id > 0) {
				asset.id.toInt()
			} else {
				// getOrThrow makes one failed upload abort the whole mapping, so callers never get
				// a partial id list. For example, ids [5, -1] give 5 as is, and the asset with id
				// -1 is uploaded with index 1.
				postMediaRemoteDataSource.uploadMedia(asset, index).getOrThrow().id.toInt()
			}
		}

	/**
	 * Создаем пост сразу на бэке
	 */
	suspend fun createPost(draftPost: Post): Result<Post> {
		val result = coRunCatching {
			// The draft's assets are reversed here, so the request lists media ids in reverse of
			// the stored order; updatePost keeps the stored order.
			val uploadedMediaIds = uploadMedias(draftPost.mediaAssets.reversed())

			val dto = PatchPostDto(
				body = draftPost.body,
				mediaIds = uploadedMediaIds,
				dislikes = draftPost.isAllowedToDislike
			)

			// These local-only assets (non-positive ids are never reused as server ids) are
			// captured before the server call so they can be removed once the server's copies are
			// stored.
			val newMediaAssets = draftPost.mediaAssets.filter { it.id < 0 }

			val post = postRemoteDataSource.createPost(draftPost.guid, dto)

			// The server's media is saved first. Then the draft row is removed by its own id, the
			// server post is stored, and the temporary assets are deleted last.
			mediaAssetLocalDataSource.saveMediaAssets(post.mediaAssets)
			postLocalDataSource.deletePost(draftPost.id)
			postLocalDataSource.savePost(post)
			newMediaAssets.forEach { asset ->
				mediaAssetLocalDataSource.deleteMediaAssetById(asset.id)
			}

			post
		}

		// Connection errors leave the stored status unchanged. Any other failure marks the draft
		// ERROR. The failed Result is returned in both cases.
		result.exceptionOrNull()?.let { error ->
			if (!error.isConnectionError()) {
				postLocalDataSource.updatePostStatus(
					postId = draftPost.id,
					status = PostStatus.ERROR
				)
			}
		}

		return result
	}

	suspend fun updatePost(post: Post): Result<Post> = coRunCatching {
		val uploadedMediaIds = uploadMedias(post.mediaAssets)
		val dto = PatchPostDto(
			body = post.body,
			mediaIds = uploadedMediaIds,
			dislikes = post.isAllowedToDislike
		)
		val updatedPost = postRemoteDataSource.updatePost(post.id, dto)

		mediaAssetLocalDataSource.saveMediaAssets(updatedPost.mediaAssets)
		postLocalDataSource.savePost(updatedPost)

		updatedPost
	}

	suspend fun deleteAllPosts() {
		postLocalDataSource.deleteAllPosts()
	}

	suspend fun deletePost(postId: Long): Result<Unit> {
		// The worker is stopped before the local row is removed and relaunched after, so the
		// deletion never runs while it sends. This branch makes no server call and always reports
		// success.
		if (isPostInSendingStatus(postId)) {
			postsSenderWorkerLauncher.stop("POSTS_SEND_SYNC")

			postLocalDataSource.deletePost(postId)

			postsSenderWorkerLauncher.launch("POSTS_SEND_SYNC")

			return Result.success(Unit)
		} else {
			return coRunCatching {
				// Only published posts are deleted on the server. A server failure throws before
				// the local delete, so the local row stays.
				if (isPublishedPost(postId = postId)) {
					postRemoteDataSource.deletePost(postId = postId).getOrThrow()
				}

				postLocalDataSource.deletePost(postId)
			}
		}
	}

	suspend fun dislikePost(postId: Long, feedType: FeedType): Result<Post> {
		// The post the server returns replaces the stored one only on success. A failure is
		// returned as is and leaves storage untouched.
		val result = postRemoteDataSource.dislikePost(postId, feedType)
		if (result.isSuccess) {
			postLocalDataSource.updatePost(result.getOrThrow())
		}
		return result
	}

	suspend fun doesPostHaveNewComments(postId: Long): Boolean =
		postNewCommentsFlagLocalDataSource.doesPostHaveNewComments(postId)

	suspend fun getAllPostsForSending(): List<Post> =
		postLocalDataSource.getAllPostsForSending()

	fun getFavouritePosts(): PagingSource<Int, Post> =
		postLocalDataSource.getFavouritePosts()

	suspend fun getFirstNewCommentedPostId(): Long? =
		postNewCommentsFlagLocalDataSource.getFirstNewCommentedPostId()

	suspend fun getMinMediaAssetId(): Long? =
		postLocalDataSource.getMinMediaAssetId()

	fun getNewCommentedPosts(): PagingSource<Int, Post> =
		postLocalDataSource.getNewCommentedPosts()

	suspend fun getNewCommentedPostsCount(): Int =
		postNewCommentsFlagLocalDataSource.getNewCommentedPostsCount()

	fun getPostById(id: Long): Post? =
		postLocalDataSource.getPostById(id)

	fun getPosts(): PagingSource<Int, Post> =
		postLocalDataSource.getPosts()

	fun getUserPosts(userId: Long): PagingSource<Int, Post> =
		postLocalDataSource.getUserPosts(userId)

	suspend fun isPostInSendingStatus(postId: Long): Boolean =
		postLocalDataSource.isPostInSendingStatus(postId)

	suspend fun isPublishedPost(postId: Long): Boolean =
		postLocalDataSource.getPostStatusById(postId) == PostStatus.PUBLISHED

	suspend fun isUsersPost(postId: Long, userId: Long): Boolean =
		postLocalDataSource.isUsersPost(postId, userId)

	suspend fun likePost(postId: Long, feedType: FeedType): Result<Post> {
		// The same as dislikePost: the returned post is stored only when the call succeeds.
		val result = postRemoteDataSource.likePost(postId, feedType)
		if (result.isSuccess) {
			postLocalDataSource.updatePost(result.getOrThrow())
		}
		return result
	}

	suspend fun markPostAsRead(postId: Long): Result<Unit> {
		val result = postRemoteDataSource.markPostAsRead(postId)
		if (result.isSuccess) {
			// The new-comments flag is cleared only after the server accepts the read mark.
			postNewCommentsFlagLocalDataSource.setHasNewComments(postId, false)
		}

		return result
	}

	fun observeNewCommentedPostsCount(): Flow<Int> =
		postNewCommentsFlagLocalDataSource.observeNewCommentedPostsCount()

	fun observePostById(id: Long): Flow<Post?> =
		postLocalDataSource.observePostById(id)

	/**
	 * pagingSourceFactory is called again on each invalidation, while the mediator is configured
	 * once per Pager.
	 */
	@OptIn(ExperimentalPagingApi::class)
	fun observePosts(type: FeedType, authorId: Long?): Flow<PagingData<Post>> = Pager(
		config = PagingConfig(
			pageSize = 20,
			enablePlaceholders = false,
		),
		remoteMediator = postRemoteMediator.get().apply {
			feedType = type
			feedAuthorId = authorId
		},
		pagingSourceFactory = { getFeedPostsWithAuthor(type, authorId) }
	).flow

	/**
	 * The stored posts of the given feed; the user's feed needs its author.
	 */
	private fun getFeedPostsWithAuthor(type: FeedType, authorId: Long?): PagingSource<Int, Post> = when (type) {
		FeedType.ALL -> postLocalDataSource.getPosts()
		FeedType.FAVORITE -> postLocalDataSource.getFavouritePosts()
		FeedType.NEW_COMMENTS -> postLocalDataSource.getNewCommentedPosts()
		// requireNotNull throws IllegalArgumentException when the user's feed is requested without
		// an author.
		FeedType.USERS_FEED -> postLocalDataSource.getUserPosts(requireNotNull(authorId) { "The user's feed needs authorId" })
	}

	suspend fun preparePostToUpload(post: Post) {
		postLocalDataSource.savePost(post)

		// The post must be saved before the worker is launched, so the worker can find it in
		// storage.
		postsSenderWorkerLauncher.launch("POSTS_SEND_SYNC")
	}

	suspend fun refreshPost(id: Long): Result<Post> {
		val statusOfPost = postLocalDataSource.getPostStatusById(id)

		// Drafts are refreshed as part of the user's feed. Every other status, including a missing
		// post (null), uses ALL.
		val feedType = if (statusOfPost == PostStatus.DRAFT) {
			FeedType.USERS_FEED
		} else FeedType.ALL

		return postRemoteDataSource.refreshPost(id, feedType)
	}

	@OptIn(ExperimentalPagingApi::class)
	suspend fun refreshPosts(type: FeedType) {
		val postPagingSource = postRemoteMediator.get().apply {
			feedType = type
		}

		// The mediator is driven directly with a REFRESH against an empty state of page size 40,
		// outside any Pager.
		val result = postPagingSource.load(
			loadType = LoadType.REFRESH,
			state = emptyPagingState(
				customConfig = PagingConfig(pageSize = 40)
			)
		)

		// An error result is rethrown to the caller, and a success result is dropped.
		if (result is RemoteMediator.MediatorResult.Error) {
			throw result.throwable
		}
	}

	suspend fun reportAbuseOnPost(
		postId: Long,
		abuseTitle: String,
		abuseMessage: String,
		abuseReason: String,
	): Result<Unit> =
		postRemoteDataSource.reportAbuseOnPost(
			postId = postId,
			abuseTitle = abuseTitle,
			abuseMessage = abuseMessage,
			abuseReason = abuseReason
		)

	suspend fun savePost(post: Post) {
		postLocalDataSource.savePost(post)
	}

	suspend fun subscribeOnPost(postId: Long, needToSubscribe: Boolean): Result<Unit> {
		val result = postRemoteDataSource.subscribeOnPost(postId, needToSubscribe)

		if (result.isSuccess) {
			// Subscribing stamps the current time as last activity, and unsubscribing clears it to
			// null.
			val currentTime = if (needToSubscribe) Instant.now() else null

			postLocalDataSource.updateLastActivityAt(
				postId = postId,
				lastActivityAt = currentTime
			)
		}

		return result
	}

	suspend fun switchPostFavoriteStatus(postId: Long, isFavourite: Boolean): Result<Unit> {
		val result = postRemoteDataSource.switchPostFavoriteStatus(postId, isFavourite)

		if (result.isSuccess) {
			postLocalDataSource.updateIsFavorite(postId, isFavourite)
		}

		// A failure writes the opposite value, so a failed request with isFavourite = true leaves
		// the post stored as not favourite.
		result.exceptionOrNull()?.let {
			postLocalDataSource.updateIsFavorite(postId, !isFavourite)
		}

		return result
	}

	suspend fun tryReUploadPost(postId: Long) {
		// The worker is stopped before the status changes back to SENDING and relaunched after, so
		// the next run picks the post up again.
		postsSenderWorkerLauncher.stop("POSTS_SEND_SYNC")

		postLocalDataSource.updatePostStatus(postId, PostStatus.SENDING)

		postsSenderWorkerLauncher.launch("POSTS_SEND_SYNC")
	}
}
