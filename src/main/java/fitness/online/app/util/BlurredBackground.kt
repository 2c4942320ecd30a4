/*
 * Blurs a downscaled copy of the bitmap and splits radii above 25 into repeated passes.
 */
package fitness.online.app.util

import android.graphics.Bitmap
import kotlin.math.max

internal fun Bitmap.blurredBackground(
    radius: Int,
    /** 0 < scale <= 1.0. Уменьшаем перед блюром */
    scale: Float
): Bitmap {
    val r = radius.coerceAtLeast(1)

    val s = scale.coerceIn(0.05f, 1f)

    val w = (width * s).toInt().coerceAtLeast(1)
    val h = (height * s).toInt().coerceAtLeast(1)

    val small = Bitmap.createScaledBitmap(this, w, h, true)

    val rr = r.coerceAtMost(25)
    // This is the ceiling of r/25: r=60 gives 84/25=3 passes at radius 25.
    val passes = max(1, (r + 24) / 25)

    var blurred = BlurUtils.blur(small, rr)

    repeat(passes - 1) {
        blurred = BlurUtils.blur(blurred, rr)
    }

    // createScaledBitmap may return the source itself, which must survive.
    if (small !== this && small !== blurred) small.recycle()
    return blurred
}
