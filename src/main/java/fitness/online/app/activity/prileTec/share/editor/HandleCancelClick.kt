package fitness.online.app.activity.prileTec.share.editor

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Handles the cancel/close button click based on current workflow state.
 *
 * Behavior varies depending on the current mode:
 * - EDITING mode: Navigates back
 * - REVIEW mode: Deletes the result image and either closes sharing or returns to editing
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleCancelClick(viewModel: ShareEditorViewModel) {
    val domainState = viewModel.domainState
    when (domainState.value.mode) {
        ShareEditorViewModel.ShareEditorMode.EDITING -> {
            postSideEffect(NavigationEffect.Back)
        }
        ShareEditorViewModel.ShareEditorMode.REVIEW -> {
            deleteResultImage(viewModel)
            // If closing was requested, the whole share flow closes instead of returning to
            // editing.
            if (domainState.value.closeRequested) {
                postSideEffect(NavigationEffect.CloseShare)
            } else {
                // Mode and uri are cleared together, so the review image is not reused. Next in
                // EDITING then captures a new screenshot.
                domainState.update {
                    it.copy(
                        mode = ShareEditorViewModel.ShareEditorMode.EDITING,
                        resultImageUri = null,
                    )
                }
            }
        }
    }
}
