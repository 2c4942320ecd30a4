/*
 * Opens the menu for the view model's post: it loads the post by id, logs and stops if the post is
 * missing, then shows the self-post menu when the active user wrote it or the general post menu
 * otherwise.
 */
package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, SideEffect>.onMoreClicked(viewModel: PostViewModel) {
    val postId = viewModel.postId
    val post = viewModel.postRepository.get().getPostById(postId)
    if (post == null) {
        Timber.e("Post does not exists: id = $postId")
        return
    }
    val authorId = post.userId

    if (viewModel.activeUserRepository.isActiveUser(authorId)) {
        postSideEffect(ViewEffect.ShowSelfPostMenu(postId))
    } else {
        // The author's block flags feed the menu, so shouldHidePosts is true only when
        // hideThisUserPosts is false.
        val postAuthorFlags = viewModel.blockedUsersInteractor.get().getBlockedUserFlags(authorId)
        postSideEffect(ViewEffect.ShowPostMenu(
                postAuthorId = authorId,
                postId = postId,
                isGuestUser = viewModel.guestAccountFlagRepository.getIsGuestAccount(),
                shouldHidePosts = !postAuthorFlags.hideThisUserPosts,
        ))
    }
}
