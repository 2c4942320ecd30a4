package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Reloads the post within this intent; see [PostViewModel.refreshPost].
 */
internal suspend fun Syntax<ViewState, SideEffect>.refreshPost(model: PostViewModel) =
    model.refreshPost(this)
