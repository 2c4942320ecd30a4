/*
 * Pages feed posts from the server into local storage for the Paging library, using post ids as
 * cursors. On load, the load type picks the cursor: a refresh does local housekeeping and then
 * fetches the newest page, an append fetches posts older than the last loaded one, and a prepend
 * ends at once. fetchPage chooses the endpoint from feedType, and the response mapper stores each
 * page. Callers set feedType and feedAuthorId before loading, and USERS_FEED needs feedAuthorId.
 */
package fitness.online.app.activity.main.fragment.feed.pagination

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.database.api.PostLocalDataSource
import fitness.online.app.model.api.feed.PostsApi
import fitness.online.app.model.api.feed.PostsApiMapper
import fitness.online.app.model.api.feed.PostsResponseMapper
import fitness.online.app.model.pojo.legacy.common.post.PostsResponse
import java.time.Instant
import java.time.temporal.ChronoUnit
import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
class PostRemoteMediator(
    private val api: PostsApi,
    private val postLocalDataSource: PostLocalDataSource,
    private val postsApiMapper: PostsApiMapper,
    private val postsResponseMapper: PostsResponseMapper,
    private val syncStorage: SyncStorage,
) : RemoteMediator<Int, Post>() {

    private suspend fun fetchPage(
        type: FeedType,
        maxId: Long?,
        limit: Int
    ): PostsResponse {
        return when (type) {
            FeedType.FAVORITE -> api.getPostsFavourites(afterId = null, beforeId = maxId, limit = limit)
            FeedType.ALL -> api.getPosts(afterId = null, beforeId = maxId, limit = limit)
            FeedType.NEW_COMMENTS -> api.getActivePosts(afterId = null, beforeId = maxId, limit = limit)
            FeedType.USERS_FEED -> {
                // The thrown exception is caught in load and returned as MediatorResult.Error.
                val id = feedAuthorId ?: throw IllegalArgumentException("for FeedType.USERS_FEED feedAuthorId should not be null")
                api.getUserPosts(id = id, afterId = null, beforeId = maxId, limit = limit)
            }
        }
    }

    var feedAuthorId: Long? = null
    var feedType: FeedType = FeedType.ALL

    private suspend fun refreshPostsCall() {
        // Holds one feed type for the whole refresh, so the sync time is read and written under
        // the same key.
        val feedType: FeedType = feedType
        val now: Instant = Instant.now()
        val lastSyncTime: Instant? = syncStorage.getLastPostsSyncTime(feedType).let {
            // A stored epoch-zero time means no sync has happened yet, so the first refresh only
            // records the current time.
            if (it == Instant.ofEpochSecond(0)) null else it
        }
        if (lastSyncTime == null) {
            syncStorage.setLastPostsSyncTime(feedType, now)
        } else {
            // Local posts are dropped when the last sync is more than a day old
            val dayAfterLastSyncTime: Instant = lastSyncTime.plus(1, ChronoUnit.DAYS)
            // For example, a last sync at 10:00 and a refresh at 10:01 the next day clears every
            // local post, not only posts of this feed.
            if (dayAfterLastSyncTime.isBefore(now)) {
                postLocalDataSource.deleteAllPosts()
            }
            val syncPeriodMinutes = 5L
            val minutesAfterLastSyncTime: Instant = lastSyncTime.plus(syncPeriodMinutes, ChronoUnit.MINUTES)
            // Deleted posts are fetched at most once every five minutes, and the sync time moves
            // forward only when that fetch succeeds.
            if (minutesAfterLastSyncTime.isBefore(now)) {
                syncDeletedPosts(feedType, lastSyncTime, now)
            }
        }
    }

    private suspend fun syncDeletedPosts(feedType: FeedType, since: Instant, until: Instant) {
        runCatching {
            // Passes the ISO-8601 text of the last sync time and asks for up to 100 deleted posts.
            api
                .getPostsDeleted(since.toString(), 100)
                .posts
                .let { postsApiMapper.mapToDomain(it, false) }
                .map { it.id }
        }.onSuccess { deletedPostsIds: List<Long> ->
            postLocalDataSource.deletePosts(deletedPostsIds)
            // Save synchronization timestamp
            syncStorage.setLastPostsSyncTime(feedType, until)
        }.onFailure { error ->
            Timber.e(error, "Error on getting deleted posts!")
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Post>
    ): MediatorResult {
        val maxId = when (loadType) {
            LoadType.REFRESH -> {
                refreshPostsCall()
                null
            }
            // -1 marks that newer posts are never loaded, because a refresh always starts from the
            // newest post.
            LoadType.PREPEND -> -1L
            // With no loaded items this gives null, so the newest page is fetched.
            LoadType.APPEND -> state.lastItemOrNull()?.id
        }

        if (maxId == -1L) return MediatorResult.Success(true)

        return try {
            val postsResponse = fetchPage(
                type = feedType,
                maxId = maxId,
                limit = state.config.pageSize
            )

            postsResponseMapper.mapAndSavePostsResponse(
                postsResponse,
                feedType = feedType,
            )

            // With a page size of 20, 15 posts ends paging, while exactly 20 allows another
            // append.
            val endOfPaginationReached = postsResponse.posts.size < state.config.pageSize
            MediatorResult.Success(endOfPaginationReached)

        } catch (e: Exception) {
            Timber.e(e, "Error on getting Feed - $feedType")
            MediatorResult.Error(e)
        }
    }

    companion object
}
