package fitness.online.app.activity.main.fragment.feed.post

/**
 * Blocks the user [userId] from commenting on the current user's posts.
 */
internal suspend fun blockCommentingMyPostBody(viewModel: PostViewModel, userId: Long) {
    // Failures are not caught here and propagate to the caller.
    val interactor = viewModel.blockedUsersInteractor.get()
    interactor.setUserCommentsOnMyPostsBlock(userId, true)
}
