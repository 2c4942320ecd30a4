package fitness.online.app.util

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Reads screen metrics and dimensions from the context's resources.
 */
object ScreenHelper {

    /** Screen density in dots per inch, e.g. 480 on an xxhdpi screen. */
    fun getDensityDpi(context: Context): Int = context.resources.displayMetrics.densityDpi

    /**
     * The density scale cut to a whole number: 1.5 (hdpi) gives 1, 2.0 (xhdpi) gives 2 and 2.75
     * gives 2.
     */
    fun getDensity(context: Context): Int = context.resources.displayMetrics.density.toInt()

    /** The dimension resource in whole pixels. */
    fun getDimension(context: Context, @DimenRes resId: Int): Int =
        context.resources.getDimensionPixelSize(resId)
}
