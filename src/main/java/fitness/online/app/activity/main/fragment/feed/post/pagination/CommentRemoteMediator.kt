/*
 * Supplies Paging with a post's comments by fetching pages from the API and saving the users and
 * comments into local storage, returning only whether more pages remain. A refresh first
 * reconciles the cache: the first refresh for a post only records a sync time, a cache older than
 * a day is wiped, and comments deleted on the server since the last sync are removed. postId must
 * be set before paging starts, since every request and storage call uses it. Prepend never loads;
 * append continues from the last loaded comment.
 */
package fitness.online.app.activity.main.fragment.feed.post.pagination

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.CommentsLocalDataSource
import fitness.online.app.model.api.feed.CommentsApiMapper
import fitness.online.app.model.api.feed.PostCommentsApi
import fitness.online.app.model.api.user.UserApiMapper
import java.time.Instant
import java.time.temporal.ChronoUnit
import timber.log.Timber

@OptIn(ExperimentalPagingApi::class)
class CommentRemoteMediator(
    private val api: PostCommentsApi,
    private val commentsLocalDataSource: CommentsLocalDataSource,
    private val commentsApiMapper: CommentsApiMapper,
    private val usersRepository: UsersRepository,
    private val userApiMapper: UserApiMapper,
    private val syncStorage: SyncStorage
) : RemoteMediator<Int, Comment>() {

    /**
     * Defaults to 0, so the caller has to assign the post before the first load.
     */
    var postId = 0L

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Comment>): MediatorResult {
        // A null offset requests the first page; append uses the last loaded comment's id as the
        // cursor, and is also null when nothing is loaded yet.
        val offset = when (loadType) {
            LoadType.REFRESH -> {
                refreshCommentsCall()
                null
            }
            LoadType.PREPEND -> return MediatorResult.Success(
                endOfPaginationReached = true
            )
            LoadType.APPEND -> {
                state.lastItemOrNull()?.id?.toInt()
            }
        }

        return try {
            val response = api.getPostComments(
                postId,
                offset,
                null,
                false,
                state.config.pageSize
            )
            val users = userApiMapper.mapToDomainShort(response.users ?: emptyList())
            val comments = commentsApiMapper.mapToDomain(postId, response.comments)
            usersRepository.saveUsersShort(users)
            commentsLocalDataSource.saveComments(comments)
            // A short page ends paging: with pageSize 20 and 13 comments returned, the end is
            // reached, while exactly 20 triggers one more append.
            MediatorResult.Success(
                endOfPaginationReached = response.comments.size < state.config.pageSize
            )
        } catch (exception: Exception) {
            Timber.e(exception, "Error on getting Comments for post - $postId")
            MediatorResult.Error(exception)
        }
    }

    private suspend fun refreshCommentsCall() {
        val now = Instant.now()
        val previousSync = syncStorage.getLastPostCommentsSyncTime(postId).let { time ->
            when (time) {
                // A missing time and the epoch-zero time both count as never synced.
                null, Instant.ofEpochSecond(0) -> null
                else -> time
            }
        }
        // With no earlier time there is no window to query for deletions, so only the current time
        // is stored.
        if (previousSync == null) {
            syncStorage.setLastPostCommentsSyncTime(postId, now)
            return
        }

        // Если lastSync старше суток - Инвалидируем все записи из локального хранилища по postId
        if (previousSync.plus(1, ChronoUnit.DAYS).isBefore(now)) {
            commentsLocalDataSource.deleteAllCommentsByPostId(postId)
        }

        // Still runs after a full wipe so the stored sync time moves forward.
        syncDeletedComments(postId = postId, from = previousSync, now = now)
    }
    private suspend fun syncDeletedComments(postId: Long, from: Instant, now: Instant) {
        val result = coRunCatching {
            val response = api.getPostCommentsDeleted(
                postId,
                from.toString(),
                100
            )
            val raw = response.raw()
            val body = response.body()
            // A failed response or empty body becomes the failure branch below.
            if (!raw.isSuccessful || body == null) {
                error("getPostCommentsDeleted failed: HTTP ${raw.code}")
            }
            // The server's Date header is preferred to the local clock, falling back to local now
            // when absent.
            val serverNow = raw.headers.getDate("Date")?.let { Instant.ofEpochMilli(it.time) } ?: now
            val ids = body.comments.map { it.id }
            ids to serverNow
        }

        result
            .onSuccess { (ids, serverNow) ->
                if (ids.size >= 100) {
                    // A full page may not hold every deleted id, so all cached comments of the post are dropped.
                    commentsLocalDataSource.deleteAllCommentsByPostId(postId)
                } else {
                    commentsLocalDataSource.deleteComments(ids)
                }
                // Stepping back 60 seconds makes the next window overlap this one; on failure the
                // stored time stays, so the next refresh retries the same window.
                syncStorage.setLastPostCommentsSyncTime(postId, serverNow.minusSeconds(60))
            }
            .onFailure { Timber.e(it, "Error on getting deleted comments!") }
    }
}
