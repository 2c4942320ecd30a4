package fitness.online.app.util

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Blurred backgrounds drawn behind a photo that doesn't fill its view.
 */
object BlurUtils {

    /** What fills the view around the photo: a gradient of its colours or a blurred copy. */
    enum class BackgroundType {
        GRADIENT,
        BLUR,
    }

    /**
     * A copy of [source] scaled by [scale] and box-blurred with [radius] (in source pixels, so
     * it shrinks with the scale), at the reduced size.
     */
    @JvmStatic
    fun createBlurredBackground(source: Bitmap, radius: Int, scale: Float): Bitmap {
        val width = max(1, (source.width * scale).roundToInt())
        val height = max(1, (source.height * scale).roundToInt())
        val small = Bitmap.createScaledBitmap(source, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = max(1, (radius * scale).roundToInt())
        boxBlur(pixels, width, height, r, horizontal = true)
        boxBlur(pixels, width, height, r, horizontal = false)
        val result = small.copy(Bitmap.Config.ARGB_8888, true)
        if (small !== source) small.recycle()
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** One pass of a running-sum box blur along rows or columns, clamped at the edges. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        val window = 2 * radius + 1
        for (l in 0 until lines) {
            fun index(i: Int) = if (horizontal) l * width + i else i * width + l
            for (i in 0 until length) line[i] = pixels[index(i)]
            var a = 0; var rr = 0; var g = 0; var b = 0
            for (k in -radius..radius) {
                val c = line[k.coerceIn(0, length - 1)]
                a += c ushr 24; rr += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
            }
            for (i in 0 until length) {
                pixels[index(i)] = ((a / window) shl 24) or ((rr / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = line[(i - radius).coerceIn(0, length - 1)]
                val inc = line[(i + radius + 1).coerceIn(0, length - 1)]
                a += (inc ushr 24) - (out ushr 24)
                rr += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }
}
