/*
 * States for the editor screen: either editing a selfie with its current settings, or reviewing a
 * finished image.
 */
package fitness.online.app.activity.prileTec.share.editor

import android.net.Uri
import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieContentType
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieSizeType

sealed interface ViewState {
    /**
     * Holds the image, size, content type, mirror flag, rotation, reset-button visibility and
     * result data; imageUri and resultData may be null.
     */
    data class Editing(
        val contentType: ShareSelfieContentType,
        val sizeType: ShareSelfieSizeType,
        val imageUri: Uri?,
        val isMirrorEnabled: Boolean,
        val isResetButtonVisible: Boolean,
        val resultData: ShareResultUiModel?,
        val rotationAngle: Float,
    ) : ViewState

    /**
     * Holds only the URI of the finished image, with no editing settings kept alongside it.
     */
    data class Review(val resultImageUri: Uri) : ViewState
}
