package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.core.extensions.coRunCatching
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Hides the comments of the user [userId] and shows an error on failure.
 */
internal suspend fun Syntax<ViewState, SideEffect>.hideUserComments(viewModel: PostViewModel, userId: Long) {
    // Getting the interactor is inside the catch too, so a failure to obtain it is also logged and
    // shown.
    coRunCatching {
        val interactor = viewModel.blockedUsersInteractor.get()
        interactor.setUserCommentsHidden(userId, true)
    }
        .onFailure {
            Timber.e(it, "failed to hide user $userId comments")
            postSideEffect(ViewEffect.ShowError(it))
        }
}
