/*
 * Possible outcomes of picking media: a photo or video URI on success, or a failure carrying no
 * data.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri

sealed class MediaSelectionResult {
    
    data class PhotoSelectSuccess(val uri: Uri) : MediaSelectionResult()
    data class VideoSelectSuccess(val uri: Uri) : MediaSelectionResult()
    data object ResultFailed : MediaSelectionResult()
}
