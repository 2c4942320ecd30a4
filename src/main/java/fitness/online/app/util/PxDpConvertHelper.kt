package fitness.online.app.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.WindowManager

/**
 * Density conversions and screen sizes in pixels.
 */
object PxDpConvertHelper {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * The width available to the app (without system decorations), in pixels.
     */
    @JvmStatic
    fun getDeviceWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * The full width of the display, system bars included, in pixels.
     */
    @JvmStatic
    fun getRealDeviceWidth(context: Context): Int = getRealSize(context).x

    /**
     * The full height of the display, system bars included, in pixels.
     */
    @JvmStatic
    fun getRealDeviceHeight(context: Context): Int = getRealSize(context).y

    private fun getRealSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.maximumWindowMetrics.bounds
            Point(bounds.width(), bounds.height())
        } else {
            Point().also {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealSize(it)
            }
        }
    }
}
