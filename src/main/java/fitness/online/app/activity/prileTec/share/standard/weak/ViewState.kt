package fitness.online.app.activity.prileTec.share.standard.weak

import android.net.Uri
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType

/**
 * Defaults describe the initial screen: everything hidden, 3:4 selected, no screenshot yet.
 */
data class ViewState(
    val isShareContentVisible: Boolean = false,
    val isSelectSizeTabsVisible: Boolean = false,
    val isProgressVisible: Boolean = false,
    val selectedSizeType: ShareStandardSizeType = ShareStandardSizeType.RATIO_3_4,
    val currentScreenshotUri: Uri? = null
)
