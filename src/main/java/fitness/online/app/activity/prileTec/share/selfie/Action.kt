/*
 * Inputs to the selfie share screen: user taps and selections, camera permission outcomes, capture
 * results and chosen images, each as one sealed case.
 */
package fitness.online.app.activity.prileTec.share.selfie

import android.net.Uri
import fitness.online.app.activity.prileTec.share.ShareResultUiModel

sealed interface Action {
    data class UpdatedResultData(val resultData: ShareResultUiModel) : Action

    data class SelectedSizeTab(val sizeType: ShareSelfieSizeType) : Action

    data object ClickedAddButton : Action

    data object ClickedNextButton : Action

    data class SelectedContentPage(val contentType: ShareSelfieContentType) : Action

    data class SelectedImageSource(val source: ShareSelfieImageSource) : Action

    data object CameraPermissionGranted : Action

    data object CameraPermissionDenied : Action

    /**
     * The success flag reports whether the camera capture finished; no image URI is carried here.
     */
    data class CameraCaptureResult(val success: Boolean) : Action

    /**
     * Carries the URI of a picked image.
     */
    data class SelectedImage(val uri: Uri) : Action

}
