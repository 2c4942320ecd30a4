/*
 * Sets up share cards to render the same way on every device. One helper gives a view a fixed
 * pixel width and a height derived from a ratio. The other builds a themed context whose
 * configuration ignores the user's font scale and the real screen metrics.
 */
package fitness.online.app.activity.prileTec.share.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup

fun View.applyFixedShareCardSize(aspectRatio: Float?) {
    val targetLayoutParams = this.layoutParams ?: return
    val newWidth = 1080
    // For example, a ratio of 1.25 gives 1080 × 1.25 = 1350 px, and a null ratio leaves the height
    // as MATCH_PARENT.
    val newHeight = aspectRatio?.let {
        (newWidth * it).toInt()
    } ?: ViewGroup.LayoutParams.MATCH_PARENT
    // Assigning layoutParams requests a new layout, so it is done only when the width or height
    // actually changes.
    if (targetLayoutParams.width != newWidth || targetLayoutParams.height != newHeight) {
        targetLayoutParams.width = newWidth
        targetLayoutParams.height = newHeight
        layoutParams = targetLayoutParams
    }
}

fun createShareCardContext(activity: Activity): Context {
    val shareResultConfig = Configuration(activity.resources.configuration).apply {
        fontScale = 1f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            fontWeightAdjustment = 0
        }
        densityDpi = 480
        screenWidthDp = 360
        smallestScreenWidthDp = 360
        screenHeightDp = 640
    }

    @Suppress("DEPRECATION")
    val activityTheme = activity.packageManager.getActivityInfo(
        activity.componentName, 0
    ).themeResource

    val shareResultContext = ContextThemeWrapper(activity, activityTheme)
    // applyOverrideConfiguration must be called before the wrapper's resources are first used,
    // which is why it runs right after construction.
    shareResultContext.applyOverrideConfiguration(shareResultConfig)

    return shareResultContext
}
