package fitness.online.app.activity.main.fragment.blocked

import fitness.online.app.activity.main.fragment.blocked.delegates.BlockedUserDelegateItem
import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.user.UserNameFormatter
import javax.inject.Inject

/**
 * Turns the blocked users' flags into list rows, with the names and avatars of the cached users.
 */
class BlockedUsersUiMapper @Inject constructor(
    private val usersRepository: UsersRepository,
    private val userNameFormatter: UserNameFormatter,
) {

    suspend fun buildContentList(users: List<BlockedUserFlags>): List<BlockedUserDelegateItem> {
        // The repository saves the blocked users' short profiles on refresh; one not saved yet
        // is listed without a name.
        val cores = usersRepository.getUsersShort(users.map { it.blockedUserId })
            .associateBy({ it.userId }, { it.core })
        return users.map { flags ->
            val core = cores[flags.blockedUserId]
            BlockedUserDelegateItem(
                userId = flags.blockedUserId,
                userFullName = userNameFormatter.format(core),
                userAvatarUrl = core?.profile?.avatarUrl,
                isBlockedProfile = flags.isFullBlocked,
                isBlockedMessages = flags.blockIncomingMessages,
                isBlockedPosts = flags.hideThisUserPosts,
                isBlockedComments = flags.hideThisUserComments,
                isBlockedPostComments = flags.blockCommentingMyPosts,
            )
        }
    }
}
