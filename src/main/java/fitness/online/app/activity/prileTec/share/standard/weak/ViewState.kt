package fitness.online.app.activity.prileTec.share.standard.weak

import android.net.Uri
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType

/**
 * Defaults describe the initial screen: everything hidden, 3:4 selected, no screenshot yet. The
 * card, tabs and sharing show once the muscle model is ready.
 */
data class ViewState(
    val selectedSizeType: ShareStandardSizeType = ShareStandardSizeType.RATIO_3_4,
    val previewImageUri: Uri? = null,
    val isMuscleModelReady: Boolean = false,
) {
    val isShareContentVisible: Boolean get() = isMuscleModelReady
    val isSelectSizeTabsVisible: Boolean get() = isMuscleModelReady
    val isProgressVisible: Boolean get() = !isMuscleModelReady
}
