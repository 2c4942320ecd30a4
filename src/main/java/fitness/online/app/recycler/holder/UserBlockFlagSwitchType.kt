package fitness.online.app.recycler.holder

/**
 * The switches of the block screen, one for each flag of a blocked user.
 */
enum class UserBlockFlagSwitchType {
    BLOCK_PROFILE,
    HIDE_POSTS,
    HIDE_COMMENTS,
    BLOCK_COMMENTING_MY_POSTS,
    BLOCK_MESSAGES,
}
