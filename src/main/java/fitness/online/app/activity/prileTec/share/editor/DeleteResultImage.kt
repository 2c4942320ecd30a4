package fitness.online.app.activity.prileTec.share.editor

import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

/**
 * Deletes the result image from storage if it exists.
 *
 * A failure is only logged.
 */
internal suspend fun Syntax<ViewState, SideEffect>.deleteResultImage(viewModel: ShareEditorViewModel) {
    // With no saved image there is nothing to delete.
    val resultImageUri = viewModel.domainState.value.resultImageUri ?: return
    // A failed delete is only logged, so the caller goes on either way.
    viewModel.bitmapRepository.delete(resultImageUri)
        .exceptionOrNull()
        ?.let { Timber.e(it, "Failed to delete screenshot") }
}
