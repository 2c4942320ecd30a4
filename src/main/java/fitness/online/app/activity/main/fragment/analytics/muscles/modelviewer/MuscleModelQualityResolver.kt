/*
 * Picks a 3D model quality tier from screen density, a device-class check and the Android version,
 * trying the strictest tier first and falling back to LOW.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer

import android.content.Context
import android.os.Build
import fitness.online.app.analytics.modelviewer.ModelQuality
import fitness.online.app.util.ScreenHelper
import fitness.online.app.util.WeakDeviceHelper

object MuscleModelQualityResolver {
    fun resolve(context: Context): ModelQuality {
        val densityDpi = ScreenHelper.getDensityDpi(context)
        val sdkInt = Build.VERSION.SDK_INT
        // Branches are tried top to bottom, so a 480 dpi device on Android 13 that fails the
        // high-end check can still get MEDIUM if it passes the mid-range check.
        return when {
            densityDpi >= 450
                && WeakDeviceHelper.isHighEndDevice()
                && sdkInt >= Build.VERSION_CODES.TIRAMISU -> ModelQuality.HIGH

            densityDpi >= 320
                && WeakDeviceHelper.isMidRangeDevice()
                && sdkInt >= Build.VERSION_CODES.S -> ModelQuality.MEDIUM

            else -> ModelQuality.LOW
        }
    }
}
