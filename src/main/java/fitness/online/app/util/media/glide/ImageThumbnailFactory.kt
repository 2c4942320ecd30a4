package fitness.online.app.util.media.glide

import android.content.Context
import android.util.DisplayMetrics
import fitness.online.app.util.emptyString

/**
 * Buckets go by densityDpi. Up to 160 gives 1x, 161–320 gives 2x (for example 240 or 320), 321–640
 * gives 3x (480 or 640), and anything above 640 gives an empty suffix.
 */
object ImageThumbnailFactory {

    /**
     * REGULAR_3X is also the fixed suffix that Handbook asset names are built from.
     */
    const val REGULAR_1X = "_thumb_1x"
    const val REGULAR_2X = "_thumb_2x"
    const val REGULAR_3X = "_thumb_3x"

    /**
     * Возвращает суффикс уменьшенной копии изображения для плотности экрана.
     *
     * @return _thumb_1x|2x|3x пустая строка если не определена
     */
    fun getBigDensityThumbnail(context: Context): String =
        when (val density = context.resources.displayMetrics.densityDpi) {
            in Int.MIN_VALUE..DisplayMetrics.DENSITY_MEDIUM -> REGULAR_1X
            in (DisplayMetrics.DENSITY_MEDIUM + 1)..DisplayMetrics.DENSITY_XHIGH -> REGULAR_2X
            in (DisplayMetrics.DENSITY_XHIGH + 1)..DisplayMetrics.DENSITY_XXXHIGH -> REGULAR_3X
            else -> emptyString()
        }

    /**
     * Возвращает суффикс маленькой уменьшенной копии изображения для плотности экрана.
     *
     * @return _thumb_small_1x|2x|3x пустая строка если не определена
     */
    fun getSmallDensityThumbnail(context: Context): String =
        when (val density = context.resources.displayMetrics.densityDpi) {
            in Int.MIN_VALUE..DisplayMetrics.DENSITY_MEDIUM -> "_thumb_small_1x"
            in (DisplayMetrics.DENSITY_MEDIUM + 1)..DisplayMetrics.DENSITY_XHIGH -> "_thumb_small_2x"
            in (DisplayMetrics.DENSITY_XHIGH + 1)..DisplayMetrics.DENSITY_XXXHIGH -> "_thumb_small_3x"
            else -> emptyString()
        }
}
