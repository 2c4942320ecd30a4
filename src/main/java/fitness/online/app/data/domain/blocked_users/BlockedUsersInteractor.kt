/*
 * Wraps BlockedUsersRepository to read and change one user's block and hide flags, as a single
 * read, a blocking read or an observed Flow. Each setter reads the stored BlockedUserFlags for the
 * userId, copies it with the named fields replaced, and writes the whole object back through
 * updateBlockedUser, so fields it does not name keep their stored values.
 */
package fitness.online.app.data.domain.blocked_users

import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow

class BlockedUsersInteractor(private val blockedUsersRepository: BlockedUsersRepository) {

    suspend fun getBlockedUserFlags(userId: Long): BlockedUserFlags {
        return blockedUsersRepository.getBlockedUserFlags(userId)
    }

    /**
     * Blocks the calling thread with runBlocking until the suspending read returns, for callers
     * that are not in a coroutine.
     */
    @Deprecated("Should be removed")
    fun getBlockedUserFlagsBlocking(userId: Long): BlockedUserFlags = runBlocking {
        getBlockedUserFlags(userId)
    }

    /**
     * Returns the repository's Flow as is, with no mapping or filtering added here.
     */
    fun observeBlockedUserFlags(userId: Long): Flow<BlockedUserFlags> {
        return blockedUsersRepository.observeBlockedUser(userId)
    }

    /**
     * Example: if the stored flags have isFullBlocked true and blockIncomingMessages false,
     * calling this with true writes both as true.
     */
    suspend fun setIncomingMessagingBlock(userId: Long, blockIncomingMessages: Boolean) {
        blockedUsersRepository.getBlockedUserFlags(userId).copy(blockIncomingMessages = blockIncomingMessages)
            .also { blockedUsersRepository.updateBlockedUser(it) }
    }

    suspend fun setUserBlocked(userId: Long, isBlocked: Boolean) {
        blockedUsersRepository.getBlockedUserFlags(userId).copy(isFullBlocked = isBlocked)
            .also { blockedUsersRepository.updateBlockedUser(it) }
    }

    suspend fun setUserCommentsHidden(userId: Long, hideComments: Boolean) {
        blockedUsersRepository.getBlockedUserFlags(userId).copy(hideThisUserComments = hideComments)
            .also { blockedUsersRepository.updateBlockedUser(it) }
    }

    suspend fun setUserCommentsOnMyPostsBlock(userId: Long, blockCommentingMyPosts: Boolean) {
        blockedUsersRepository.getBlockedUserFlags(userId).copy(blockCommentingMyPosts = blockCommentingMyPosts)
            .also { blockedUsersRepository.updateBlockedUser(it) }
    }

    suspend fun setUserPostsHidden(userId: Long, hidePosts: Boolean) {
        blockedUsersRepository.getBlockedUserFlags(userId).copy(hideThisUserPosts = hidePosts)
            .also { blockedUsersRepository.updateBlockedUser(it) }
    }

    /**
     * Sets all five block and hide flags to false in one write, and any other fields keep their
     * stored values.
     */
    suspend fun setUserUnblockedAll(userId: Long) {
        blockedUsersRepository.getBlockedUserFlags(userId).copy(
            hideThisUserPosts = false,
            blockCommentingMyPosts = false,
            blockIncomingMessages = false,
            hideThisUserComments = false,
            isFullBlocked = false
        )
            .also { blockedUsersRepository.updateBlockedUser(it) }
    }
}
