/*
 * Lists the inputs the share editor handles: updated result data, button clicks, image position
 * and rotation changes, and a captured screenshot bitmap.
 */
package fitness.online.app.activity.prileTec.share.editor

import android.graphics.Bitmap
import fitness.online.app.activity.prileTec.share.ShareResultUiModel

sealed interface Action {
    data class UpdatedResultData(val resultData: ShareResultUiModel) : Action

    data object ClickedNext : Action
    data object ClickedCancel : Action
    data object ClickedMirror : Action
    data class RotatedClicked(val isRtl: Boolean) : Action
    data object ChangedImagePosition : Action

    data class TakenScreenshot(val image: Bitmap) : Action
    data class UpdatedRotationAngle(val angle: Float) : Action
    /**
     * The chosen target app's package is nullable, like app_package in the success reports.
     */
    data class ShareAppChosen(val appPackage: String?) : Action

    data object ClickedReset : Action
}
