package fitness.online.app.util.media

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.InputStream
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

    /**
     * The EXIF orientation tag of the image in [input] (ORIENTATION_NORMAL when it has none).
     */
    @JvmStatic
    fun getImageOrientation(input: InputStream): Int =
        ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    /**
     * The matrix that turns an image stored with the EXIF [orientation] upright.
     */
    @JvmStatic
    fun getImageMatrixForOrientation(orientation: Int): Matrix = Matrix().apply {
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> { setRotate(90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_90 -> setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { setRotate(-90f); postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> setRotate(-90f)
        }
    }
}
