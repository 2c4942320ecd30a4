/*
 * Saves a picked image through the repository with its flag set to true, then adds the saved file
 * to the post. A failure is logged and shown instead.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import fitness.online.app.R
import fitness.online.app.util.exception.ShowTextResException
import org.orbitmvi.orbit.syntax.Syntax
import timber.log.Timber

internal suspend fun Syntax<ViewState, ViewEffect>.saveFile(uri: Uri, model: EditPostViewModel) {
    model.mediaFileRepository.saveSingleImage(uri, true)
        .onSuccess { mediaFile ->
            model.intent(true) { addMediaToPost(mediaFile, withResetActions = false) }
            model.updateActions(null)
        }
        .onFailure { error ->
            Timber.e(error, "Failed to compress and save photo: $uri")
            // The cause is wrapped so the view shows the adding-photo text.
            postSideEffect(ViewEffect.ShowError(ShowTextResException(R.string.error_adding_photo, error)))
        }
}
