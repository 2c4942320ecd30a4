/*
 * Saves a picked video through the repository while top progress is shown. Progress goes through a
 * listener built from the model. On success the saved file is added to the post and actions are
 * cleared. On failure an error effect is posted.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import fitness.online.app.R
import fitness.online.app.util.VideoTooLargeException
import fitness.online.app.util.exception.ShowTextResException
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, ViewEffect>.saveVideo(
    uri: Uri,
    model: EditPostViewModel,
    compress: Boolean,
) {
    // Progress is shown before saving starts.
    model.subIntent { showVideoTopProgress() }
    model.mediaFileRepository.saveSingleVideo(uri, VideoSaveProgressListener(model), compress)
        .onSuccess { mediaFile ->
            model.intent(true) { addMediaToPost(mediaFile, withResetActions = true) }
            model.updateActions(null)
        }.onFailure { error ->
            if (error is VideoTooLargeException) {
                postSideEffect(ViewEffect.ShowError(error))
            } else {
                postSideEffect(
                    ViewEffect.ShowError(
                        ShowTextResException(
                            R.string.error_adding_video,
                            error
                        )
                    )
                )
            }
        }
    // This runs after either outcome, so progress is hidden on success and on failure.
    postSideEffect(ViewEffect.ChangeTopProgressVisibility(isVisible = false, withAnimation = true))
}
