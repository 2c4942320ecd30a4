package fitness.online.app.activity.main.fragment.feed.post

/**
 * Hides the posts of the user [userId].
 */
internal suspend fun hideUserPostsBody(viewModel: PostViewModel, userId: Long) {
    // Failures are not caught here and propagate to the caller.
    val interactor = viewModel.blockedUsersInteractor.get()
    interactor.setUserPostsHidden(userId, true)
}
