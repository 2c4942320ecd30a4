package fitness.online.app.view.charts.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Measuring and drawing helpers of the chart renderers. [displayMetrics] is set at app start;
 * until then the system's metrics are used.
 */
object Utils {
    const val FLOAT_EPSILON = java.lang.Float.MIN_VALUE.toDouble()

    @JvmStatic
    var displayMetrics: DisplayMetrics? = null

    private val metrics: DisplayMetrics
        get() = displayMetrics ?: Resources.getSystem().displayMetrics

    @JvmStatic
    fun convertDpToPixel(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    @JvmStatic
    fun calcTextHeight(paint: Paint, demoText: String): Int {
        val bounds = Rect()
        paint.getTextBounds(demoText, 0, demoText.length, bounds)
        return bounds.height()
    }

    /** Draws [drawable] centred on ([x], [y]) at the given size. */
    @JvmStatic
    fun drawImage(canvas: Canvas, drawable: Drawable, x: Int, y: Int, width: Int, height: Int) {
        drawable.setBounds(x - width / 2, y - height / 2, x + width / 2, y + height / 2)
        drawable.draw(canvas)
    }
}
