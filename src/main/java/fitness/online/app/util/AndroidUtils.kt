package fitness.online.app.util

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Screen metrics of the system resources, for code that has no Context at hand. They are read once
 * when the object is first used.
 */
object AndroidUtils {

    @JvmField
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmField
    val density: Float = displayMetrics.density

    /**
     * Density-independent pixels to pixels with the system density, e.g. 14dp at density 2.0 is 28f.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density
}
