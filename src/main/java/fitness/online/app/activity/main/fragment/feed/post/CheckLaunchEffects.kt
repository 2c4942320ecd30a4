package fitness.online.app.activity.main.fragment.feed.post

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Opens the keyboard once if [PostViewModel.openKeyboardOnStart] is set, then clears the flag.
 */
internal suspend fun Syntax<ViewState, SideEffect>.checkLaunchEffects(viewModel: PostViewModel) {
    if (viewModel.openKeyboardOnStart) {
        postSideEffect(ViewEffect.OpenKeyboard)
        // Clearing the flag keeps the keyboard from reopening when this check runs again.
        viewModel.openKeyboardOnStart = false
    }
}
