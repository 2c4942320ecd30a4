/*
 * Routes a picked media item: a video goes to the video crop step, anything else is saved as a
 * file.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun EditPostViewModel.handleMediaSelectionSuccess(
    uri: Uri,
    isVideo: Boolean,
    syntax: Syntax<ViewState, ViewEffect>
) {
    if (isVideo) {
        showVideoCrop(uri)
    } else {
        saveFile(uri)
    }
}
