package fitness.online.app.activity.prileTec.share.editor

import kotlinx.coroutines.CoroutineScope

/**
 * Starts deletion of the saved result screenshot.
 */
internal suspend fun CoroutineScope.cleanupScreenshots(viewModel: ShareEditorViewModel) {
    // Deletes only the image in resultImageUri and leaves the domain state unchanged.
    viewModel.intent(true) {
        deleteResultImage(viewModel)
    }
}
