/*
 * Maps a posts API response into domain posts and users and stores them locally.
 * mapAndSavePostsResponse runs its work inside authDatabase.runTransaction, saving in order the
 * short users, the first-liked and first-disliked reaction users of each post, the blacklist
 * records, and then the posts. The feed type decides both the draft flag and the storage call:
 * only ALL goes to savePosts as non-draft. Every other type goes to saveDraftPosts, and
 * NEW_COMMENTS also replaces the new-comments flags.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.network.legacy.user.BlockedUserRecordDto
import fitness.online.app.data.repository.blocked_users.BlockedUsersRemoteDataSource
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.PostLocalDataSource
import fitness.online.app.database.api.PostNewCommentsFlagLocalDataSource
import fitness.online.app.database.core.AuthDatabase
import fitness.online.app.model.api.user.UserApiMapper
import fitness.online.app.model.pojo.legacy.common.post.PostDto
import fitness.online.app.model.pojo.legacy.common.post.PostReactionUserProfileDto
import fitness.online.app.model.pojo.legacy.common.post.PostsResponse

class PostsResponseMapper(
    private val postNewCommentsFlagLocalDataSource: PostNewCommentsFlagLocalDataSource,
    private val userApiMapper: UserApiMapper,
    private val usersRepository: UsersRepository,
    private val blockedUsersRemoteDataSource: BlockedUsersRemoteDataSource,
    private val blockedUsersRepository: BlockedUsersRepository,
    private val postLocalDataSource: PostLocalDataSource,
    private val postsApiMapper: PostsApiMapper,
    private val authDatabase: AuthDatabase
) {
    suspend fun mapAndSavePostsResponse(response: PostsResponse, feedType: FeedType) {
        authDatabase.runTransaction {
            val shortUsers = userApiMapper.mapToDomainShort(response.users)
            usersRepository.saveUsersShort(shortUsers)
            // Each post adds zero, one or two users; a post with firstLiked set and firstDisliked
            // null adds one, and duplicates across posts are not removed here.
            val postsUsers = response.posts.flatMap {
                listOfNotNull(
                    it.firstLiked,
                    it.firstDisliked
                )
            }.map(PostReactionUserProfileDto::toDomain)
            usersRepository.savePostsUsers(postsUsers)
            // A null blackListRecords becomes an empty list, so saveBlockedUsers is still called.
            blockedUsersRepository.saveBlockedUsers(response.blackListRecords.orEmpty().map(blockedUsersRemoteDataSource::toDomain))
            mapAndSavePosts(response.posts, feedType)
        }
    }

    /**
     * Returns the mapped post after passing it to updatePost.
     */
    suspend fun mapAndUpdatePost(post: PostDto, feedType: FeedType) = mapPost(post, feedType).also {
        postLocalDataSource.updatePost(it)
    }

    /**
     * isDraft is true for every feed type except ALL, so a NEW_COMMENTS post maps as a draft.
     */
    fun mapPost(post: PostDto, feedType: FeedType) = postsApiMapper.mapToDomain(post, isDraft = feedType != FeedType.ALL)

    private suspend fun mapAndSavePosts(list: List<PostDto>, type: FeedType) {
        val posts = postsApiMapper.mapToDomain(list, isDraft = type != FeedType.ALL)
        when (type) {
            // toMap keys the flags by post id, so repeated ids collapse into one entry.
            FeedType.NEW_COMMENTS -> {
                postLocalDataSource.saveDraftPosts(posts)
                // every post of this feed is flagged as having new comments
                postNewCommentsFlagLocalDataSource.replaceNewComments(posts.map { it.id to true }.toMap())
            }
            FeedType.ALL -> {
                postLocalDataSource.savePosts(posts)
            }
            else -> {
                // Any other feed type is stored as drafts without touching the new-comments flags.
                postLocalDataSource.saveDraftPosts(posts)
            }
        }
    }
}
