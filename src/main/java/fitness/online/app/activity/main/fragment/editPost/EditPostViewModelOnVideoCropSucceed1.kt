/*
 * Hands a cropped video on to saving unless the crop returned no Uri.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, ViewEffect>.videoCropSucceed(
    uri: Uri,
    model: EditPostViewModel,
    compress: Boolean,
) {
    // Uri.EMPTY returns here without saving or touching state.
    if (uri == Uri.EMPTY) return
    model.subIntent { saveVideo(uri, model, compress) }
}
