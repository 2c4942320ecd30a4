/*
 * Closed set of inputs for the share screen: taps on done, screen teardown, muscle-model
 * readiness, tab changes, captured screenshots and the chosen share app.
 */
package fitness.online.app.activity.prileTec.share.standard.weak

import android.graphics.Bitmap
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType

sealed interface Action {
    data object ClickedDone : Action
    data object DestroyedScreen : Action
    data class FinishedMuscleModelInitialization(val modelViewType: MuscleModelViewType) : Action
    data class SelectedTab(val sizeType: ShareStandardSizeType) : Action
    data class TakenScreenshot(val image: Bitmap, val sizeType: ShareStandardSizeType) : Action
    /**
     * The package name is nullable, so a choice without a known app is still representable.
     */
    data class ShareAppChosen(val appPackage: String?) : Action
}
