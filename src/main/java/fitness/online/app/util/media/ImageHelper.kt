package fitness.online.app.util.media

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

object ImageHelper {

    /**
     * Scales the bitmap down so that its longer side is at most [maxSize]; smaller bitmaps are
     * returned as is.
     */
    @JvmStatic
    fun scaleIfNeeded(bitmap: Bitmap, maxSize: Int): Bitmap {
        val longerSide = max(bitmap.width, bitmap.height)
        if (longerSide <= maxSize || longerSide <= 0) {
            return bitmap
        }
        val ratio = maxSize.toFloat() / longerSide
        val width = (bitmap.width * ratio).roundToInt().coerceAtLeast(1)
        val height = (bitmap.height * ratio).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
