package fitness.online.app.activity.main.fragment.user.page.block_flags.mapper

import fitness.online.app.R
import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.recycler.holder.UserBlockFlagSwitchDelegateItem
import fitness.online.app.recycler.holder.UserBlockFlagSwitchType
import javax.inject.Inject

/**
 * Maps a blocked user's flags to the switch rows and the rows back to flags.
 */
class UserBlockFlagsUiMapper @Inject constructor() {

    fun mapToUi(flags: BlockedUserFlags): List<UserBlockFlagSwitchDelegateItem> {
        // A full block turns every flag on, and hiding comments turns comment blocking on, so the
        // forced rows are shown checked and cannot be changed.
        val partial = !flags.isFullBlocked
        // The row order is fixed: profile, posts, comments, commenting, messages. Example:
        // isFullBlocked false and hideThisUserComments true make partial true, so the posts,
        // comments and messages rows get true as their last argument and the commenting row gets
        // false. With isFullBlocked true, only the profile row gets true.
        return listOf(
            UserBlockFlagSwitchDelegateItem(
                UserBlockFlagSwitchType.BLOCK_PROFILE, R.drawable.ic_block_flag_profile,
                R.string.block_flag_profile, flags.isFullBlocked, true,
            ),
            UserBlockFlagSwitchDelegateItem(
                UserBlockFlagSwitchType.HIDE_POSTS, R.drawable.ic_block_flag_posts,
                R.string.block_flag_hide_posts, flags.hideThisUserPosts, partial,
            ),
            UserBlockFlagSwitchDelegateItem(
                UserBlockFlagSwitchType.HIDE_COMMENTS, R.drawable.ic_block_flag_comments,
                R.string.block_flag_hide_comments, flags.hideThisUserComments, partial,
            ),
            UserBlockFlagSwitchDelegateItem(
                UserBlockFlagSwitchType.BLOCK_COMMENTING_MY_POSTS, R.drawable.ic_block_flag_commenting,
                R.string.block_flag_block_commenting, flags.blockCommentingMyPosts,
                partial && !flags.hideThisUserComments,
            ),
            UserBlockFlagSwitchDelegateItem(
                UserBlockFlagSwitchType.BLOCK_MESSAGES, R.drawable.ic_block_flag_messages,
                R.string.block_flag_block_messages, flags.blockIncomingMessages, partial,
            ),
        )
    }

    /**
     * Flags from the switches; a switch missing from [switches] keeps the value of [flags].
     */
    fun toDomain(
        switches: Map<UserBlockFlagSwitchType, UserBlockFlagSwitchDelegateItem>,
        flags: BlockedUserFlags,
    ): BlockedUserFlags {
        // A type missing from the map falls back to current. For example, a map that holds only a
        // checked HIDE_POSTS row gives hideThisUserPosts true and copies the other four flags from
        // flags.
        fun checked(type: UserBlockFlagSwitchType, current: Boolean) = switches[type]?.isChecked ?: current
        // The arguments are named, so their order here can differ from the row order without
        // mixing up the flags. The ids are copied unchanged, with blockedUserId going into the
        // userId parameter.
        return BlockedUserFlags.create(
            recordId = flags.recordId,
            userId = flags.blockedUserId,
            isFullBlocked = checked(UserBlockFlagSwitchType.BLOCK_PROFILE, flags.isFullBlocked),
            hideThisUserPosts = checked(UserBlockFlagSwitchType.HIDE_POSTS, flags.hideThisUserPosts),
            blockIncomingMessages = checked(UserBlockFlagSwitchType.BLOCK_MESSAGES, flags.blockIncomingMessages),
            hideThisUserComments = checked(UserBlockFlagSwitchType.HIDE_COMMENTS, flags.hideThisUserComments),
            blockCommentingMyPosts = checked(UserBlockFlagSwitchType.BLOCK_COMMENTING_MY_POSTS, flags.blockCommentingMyPosts),
        )
    }
}
