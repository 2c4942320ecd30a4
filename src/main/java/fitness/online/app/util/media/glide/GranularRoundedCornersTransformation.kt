package fitness.online.app.util.media.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import fitness.online.app.core.extensions.orZero
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.abs
import timber.log.Timber

/**
 * Glide transformation that rounds each corner of the image independently,
 * optionally filling the rounded shape with [overlayColor] on top.
 *
 * Cache-invariant note: the four radii, [overlayColor] and [intendedWidthPx] flow into
 * [equals] / [hashCode] / [updateDiskCacheKey], so two calls with equivalent
 * inputs produce equivalent cache keys.
 */
class GranularRoundedCornersTransformation(
    val topLeftPx: Float,
    val topRightPx: Float,
    val bottomRightPx: Float,
    val bottomLeftPx: Float,
    val overlayColor: Int?,
    /**
     * Width in bitmap px the corner radii above were specified for. When set and
     * different from the bitmap width, [transform] scales each radius by
     * `width / intendedWidthPx`.
     */
    val intendedWidthPx: Int?,
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Radii are scaled by width only; warn when the bitmap aspect differs from the requested one.
        val sx = if (intendedWidthPx != null && intendedWidthPx > 0 && width != intendedWidthPx) {
            width / intendedWidthPx.toFloat()
        } else {
            1f
        }
        // Only checked when scaling happens; zero heights are skipped to avoid dividing by zero.
        if (sx != 1f && height != 0 && outHeight != 0) {
            val bitmapAspect = width / height.toFloat()
            val canvasAspect = outWidth / outHeight.toFloat()
            if (abs(bitmapAspect - canvasAspect) > 0.01f) {
                Timber.w(
                    "Corner radii are width-normalized, but the bitmap aspect " +
                        "diverged from the request: %dx%d vs %dx%d",
                    width, height, outWidth, outHeight
                )
            }
        }
        // The output keeps the source bitmap size, not outWidth x outHeight.
        val output = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // A pooled bitmap may be reused with hasAlpha off or old pixels, so alpha is forced on
        // before erasing.
        output.setHasAlpha(true)
        // Clear to transparent so the area outside the rounded path stays empty.
        output.eraseColor(Color.TRANSPARENT)

        val canvas = Canvas(output)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path()
        val topLeft = topLeftPx * sx
        val topRight = topRightPx * sx
        val bottomRight = bottomRightPx * sx
        val bottomLeft = bottomLeftPx * sx
        // Eight values are x/y radius pairs per corner, clockwise from top-left, matching
        // Path.addRoundRect.
        path.addRoundRect(
            rect,
            floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft,
            ),
            Path.Direction.CW,
        )

        // The path covers the whole bitmap, so CLAMP only matters at the very edge pixels.
        val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawPath(path, shaderPaint)

        // The overlay uses the same path, so it fills only the rounded shape over the image. A
        // translucent color tints the image, and an opaque one hides it.
        overlayColor?.let { color ->
            val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = color
                style = Paint.Style.FILL
            }
            canvas.drawPath(path, overlayPaint)
        }

        return output
    }

    override fun equals(other: Any?) =
        other is GranularRoundedCornersTransformation
            && topLeftPx == other.topLeftPx
            && topRightPx == other.topRightPx
            && bottomRightPx == other.bottomRightPx
            && bottomLeftPx == other.bottomLeftPx
            && overlayColor == other.overlayColor
            && intendedWidthPx == other.intendedWidthPx

    override fun hashCode(): Int {
        // Constant seed specific to this transformation type
        var result = topLeftPx.hashCode() - 1189435987
        result = 31 * result + topRightPx.hashCode()
        result = 31 * result + bottomRightPx.hashCode()
        result = 31 * result + bottomLeftPx.hashCode()
        // null and 0 hash the same here; equals still tells them apart.
        result = 31 * result + overlayColor.orZero()
        result = 31 * result + intendedWidthPx.orZero()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // 26 bytes: six 4-byte ints (24) plus two null-flag bytes. The flags keep a null overlay
        // or width from sharing a key with 0.
        val data = ByteBuffer.allocate(26)
            .putInt(topLeftPx.toBits())
            .putInt(topRightPx.toBits())
            .putInt(bottomRightPx.toBits())
            .putInt(bottomLeftPx.toBits())
            .putInt(overlayColor.orZero())
            .putInt(intendedWidthPx.orZero())
            .put(if (overlayColor != null) 1.toByte() else 0.toByte())
            .put(if (intendedWidthPx != null) 1.toByte() else 0.toByte())
        messageDigest.update(data.array())
    }

    /**
     * Changing ID changes every disk cache key, so entries written under the old ID are no longer
     * hit. Key.CHARSET is UTF-8.
     */
    companion object {
        // Id written into the disk cache key.
        const val ID = "fitness.online.app.util.media.glide.GranularRoundedCornersTransformation.v2"
        val ID_BYTES: ByteArray = ID.toByteArray(Key.CHARSET)
    }
}
