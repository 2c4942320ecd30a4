package fitness.online.app.activity.prileTec.share.editor

import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Processes a captured screenshot.
 * Saves the image and switches to review mode on success; on failure logs and shows an error.
 *
 * @param viewModel The ShareEditorViewModel instance
 * @param action The TakenScreenshot action containing the captured image
 */
internal suspend fun Syntax<ViewState, SideEffect>.handleScreenshotTaken(
    viewModel: ShareEditorViewModel,
    action: Action.TakenScreenshot,
) {
    val result = viewModel.bitmapRepository.save(action.image)
    // REVIEW and its uri are set in one update, so Next in REVIEW finds an image to share.
    result.onSuccess { uri ->
        viewModel.domainState.update {
            it.copy(
                mode = ShareEditorViewModel.ShareEditorMode.REVIEW,
                resultImageUri = uri,
            )
        }
    }
    // On failure the mode and uri stay as before. The error is logged and also shown to the user.
    result.exceptionOrNull()?.let {
        Timber.e(it, "Failed to save screenshot")
        postSideEffect(ViewEffect.ShowError(it))
    }
}
