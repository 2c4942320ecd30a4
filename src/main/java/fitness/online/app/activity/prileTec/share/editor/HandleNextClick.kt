package fitness.online.app.activity.prileTec.share.editor

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Processes the "Next" button click action based on current workflow mode.
 *
 * - EDITING mode: Requests a screenshot of the current design
 * - REVIEW mode: Opens sharing of the captured image
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleNextClick(viewModel: ShareEditorViewModel) {
    val domainState = viewModel.domainState
    when (domainState.value.mode) {
        ShareEditorViewModel.ShareEditorMode.EDITING -> {
            // Mode switches to REVIEW only after this screenshot has been saved.
            postSideEffect(ViewEffect.RequestScreenshot)
        }
        ShareEditorViewModel.ShareEditorMode.REVIEW -> {
            // Without a saved image there is nothing to share, so the click is ignored.
            val resultImageUri = viewModel.domainState.value.resultImageUri ?: return
            postSideEffect(NavigationEffect.OpenShareImage(resultImageUri))
        }
    }
}
