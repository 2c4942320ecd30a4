/*
 * Maps a 0..1 progress fraction to an opaque ARGB colour that moves from pure red at zero toward a
 * capped green-blue at one, and derives a translucent track colour from any colour.
 */
package fitness.online.app.uiKit.components

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min

object UiKitProgressColorCalculator {
    @JvmStatic
    fun progressColor(progress: Float): Int {
        // NaN is handled first because every comparison with it is false.
        val clamped = when {
            progress.isNaN() -> 0f
            progress > 1f -> 1f
            progress < 0f -> 0f
            else -> progress
        }

        val r255 = max((1 - clamped) * 2, 0.05882353f)
        val g255 = min(2 * clamped, 0.7254902f)
        val b255 = clamped * 0.7372549f
        val a255 = 1.0f

        val a = (a255.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
        val r = (r255.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
        val g = (g255.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
        val b = (b255.coerceIn(0f, 1f) * 255f + 0.5f).toInt()

        return Color.argb(a, r, g, b)
    }

    @JvmStatic
    @Suppress("MagicNumber")
    fun trackColor(color: Int): Int {
        // Fixed alpha of 50 out of 255, and the input alpha is dropped.
        val a = 50
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(a, r, g, b)
    }
}
