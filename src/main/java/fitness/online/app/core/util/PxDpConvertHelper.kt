/*
 * Converts dp to pixels and reports the screen's usable and full pixel sizes, caching each value
 * in process-wide volatile fields after the first lookup. Each getter first calls the matching
 * update method, which does nothing once a width is stored, so later calls with another context or
 * orientation return the first measured values. Both sizes are stored in portrait order, so the
 * stored width is never larger than the stored height. On Android R and newer the usable size has
 * system bar and cutout insets removed, while older versions use the resource display metrics.
 */
package fitness.online.app.core.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import fitness.online.app.core.extensions.orZero

object PxDpConvertHelper {

    @Volatile
    private var deviceWidthPx: Int? = null

    @Volatile
    private var deviceHeightPx: Int? = null

    @Volatile
    private var realDeviceWidthPx: Int? = null

    @Volatile
    private var realDeviceHeightPx: Int? = null

    @Volatile
    private var displayDensity: Float? = null

    fun updateRealDeviceSize(context: Context) {
        // The width alone serves as the "already measured" flag, since every branch below sets
        // width and height together.
        if (realDeviceWidthPx != null) {
            return
        }

        // On R and newer, maximumWindowMetrics gives the largest bounds a window can take, which
        // stands in for the getRealMetrics call used on older versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = context.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics
            val bounds = windowMetrics.bounds
            val windowWidth = bounds.width()
            val windowHeight = bounds.height()

            // Store sizes in portrait orientation
            if (windowWidth < windowHeight) {
                realDeviceWidthPx = windowWidth
                realDeviceHeightPx = windowHeight
            } else {
                realDeviceWidthPx = windowHeight
                realDeviceHeightPx = windowWidth
            }
        } else {
            // getRealMetrics fills outMetrics with the full physical display size, so the
            // navigation and status bars are not subtracted.
            val outMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels

            // Store sizes in portrait orientation
            if (width < height) {
                realDeviceWidthPx = width
                realDeviceHeightPx = height
            } else {
                realDeviceWidthPx = height
                realDeviceHeightPx = width
            }
        }
    }

    /**
     * Caches the size left for app content; like the full size it is measured only once, so a
     * later rotation or window resize is not picked up.
     */
    fun updateDeviceSize(context: Context) {
        if (deviceWidthPx != null) {
            return
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
            // Insets are read ignoring visibility, so bars hidden in immersive mode still reduce
            // the usable size.
            val windowInsets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                android.view.WindowInsets.Type.systemBars() or android.view.WindowInsets.Type.displayCutout()
            )

            val bounds = windowMetrics.bounds
            // For example, bounds of 1080x2400 with insets top 80 and bottom 130 give 1080x2190.
            val windowWidth = bounds.width() - (windowInsets.left + windowInsets.right)
            val windowHeight = bounds.height() - (windowInsets.top + windowInsets.bottom)

            // Store sizes in portrait orientation
            if (windowWidth < windowHeight) {
                deviceWidthPx = windowWidth
                deviceHeightPx = windowHeight
            } else {
                deviceWidthPx = windowHeight
                deviceHeightPx = windowWidth
            }
        } else {
            // Below R, the resource display metrics are taken as they are, with no insets
            // subtracted here.
            val displayMetrics = context.resources.displayMetrics
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            // Store sizes in portrait orientation
            if (width < height) {
                deviceWidthPx = width
                deviceHeightPx = height
            } else {
                deviceWidthPx = height
                deviceHeightPx = width
            }
        }
    }

    /**
     * Multiplies dp by the display density, which is read once under a lock with a second null
     * check inside, so concurrent first calls store a single value; for example, 16 dp at density
     * 2.75 gives 44.0.
     */
    @JvmStatic
    fun dpToPx(
        dp: Float,
        context: Context
    ): Double = (dp * (
            displayDensity
                ?: synchronized(this) {
                    displayDensity
                        ?: context.resources.displayMetrics.density
                            .also { displayDensity = it }
                }
            )).toDouble()

    @JvmStatic
    fun getDeviceHeight(context: Context): Int {
        // Measures on first use, so callers need no separate setup call before reading the height.
        updateDeviceSize(context)
        return deviceHeightPx.orZero()
    }

    @JvmStatic
    fun getDeviceWidth(context: Context): Int {
        updateDeviceSize(context)
        return deviceWidthPx.orZero()
    }

    @JvmStatic
    fun getRealDeviceHeight(context: Context): Int {
        updateRealDeviceSize(context)
        return realDeviceHeightPx.orZero()
    }

    @JvmStatic
    fun getRealDeviceWidth(context: Context): Int {
        updateRealDeviceSize(context)
        return realDeviceWidthPx.orZero()
    }
}
