package fitness.online.app.activity.prileTec.share.editor

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Handles the reset button click.
 * Clears the busy flag, progress and edited flag, then asks the view to reset the image.
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleResetClick(viewModel: ShareEditorViewModel) {
    // State is cleared before the view is asked to reset. Mode and resultImageUri stay as they
    // are.
    viewModel.domainState.update {
        it.copy(
            isBusy = false,
            progress = 0f,
            isEdited = false,
        )
    }
    postSideEffect(ViewEffect.ResetImage)
}
