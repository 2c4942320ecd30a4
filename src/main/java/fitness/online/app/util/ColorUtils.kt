package fitness.online.app.util

import android.graphics.Bitmap
import android.graphics.Color

object ColorUtils {

    /**
     * The average colours of the top and the bottom half of [bitmap], top first (for a gradient
     * from top to bottom). Transparent pixels count only when [includeTransparent] is set; a half
     * without any counted pixel gives no colour.
     */
    @JvmStatic
    fun extractDominantColors(bitmap: Bitmap, includeTransparent: Boolean): IntArray {
        val step = maxOf(1, maxOf(bitmap.width, bitmap.height) / 64)
        val halves = listOf(0 until bitmap.height / 2, bitmap.height / 2 until bitmap.height)
        return halves.mapNotNull { rows ->
            var r = 0L; var g = 0L; var b = 0L; var n = 0L
            for (y in rows step step) for (x in 0 until bitmap.width step step) {
                val c = bitmap.getPixel(x, y)
                if (!includeTransparent && Color.alpha(c) < 128) continue
                r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
            }
            if (n == 0L) null else Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        }.toIntArray()
    }
}
