/*
 * Glide bitmap transformation that draws the source image with rounded corners inside a filled,
 * rounded border of one colour. The output is larger than the source by the border width on every
 * side: the border shape is painted first, then the image is drawn on top through a shader shifted
 * by that width. equals, hashCode and updateDiskCacheKey all build on the same three constructor
 * values, so Glide's caches keep results of differently configured instances apart.
 */
package fitness.online.app.util.media.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class BorderRoundedCornersTransformation(
    private val cornerRadius: Float,
    private val borderWidth: Float,
    private val borderColor: Int,
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val safeBorderWidth = borderWidth.coerceAtLeast(0f)
        val safeCornerRadius = cornerRadius.coerceAtLeast(0f)
        // The output grows by the border on both sides and is truncated by toInt; a 100x80 source
        // with border 2.5 gives 105x85.
        val width = (toTransform.width + 2 * safeBorderWidth).toInt()
        val height = (toTransform.height + 2 * safeBorderWidth).toInt()
        val result = pool[width, height, Bitmap.Config.ARGB_8888]
        // A pooled bitmap may still hold old pixels, so it is cleared to transparent to keep
        // everything outside the rounded shapes see-through.
        result.eraseColor(0)

        val canvas = Canvas(result)
        if (safeBorderWidth > 0f) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = borderColor
                style = Paint.Style.FILL
            }
            val outerRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // The outer radius is the inner radius plus the border width, which keeps both curves
            // concentric; radius 8 with border 4 gives an outer radius of 12.
            canvas.drawRoundRect(
                outerRect,
                safeCornerRadius + safeBorderWidth,
                safeCornerRadius + safeBorderWidth,
                borderPaint,
            )
        }

        val shader = BitmapShader(
            toTransform,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP,
        ).apply {
            // Moves the image's top-left pixel onto the inner rectangle's corner; without this the
            // image would be offset up and left by the border width.
            val matrix = Matrix().apply {
                setTranslate(safeBorderWidth, safeBorderWidth)
            }
            setLocalMatrix(matrix)
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.shader = shader
        }

        // This rectangle has exactly the source's size, so the image is drawn unscaled and only
        // its corners are clipped.
        canvas.drawRoundRect(
            RectF(
                safeBorderWidth,
                safeBorderWidth,
                toTransform.width + safeBorderWidth,
                toTransform.height + safeBorderWidth,
            ),
            safeCornerRadius,
            safeCornerRadius,
            paint,
        )

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is BorderRoundedCornersTransformation) {
            return false
        }
        return cornerRadius == other.cornerRadius &&
            borderWidth == other.borderWidth &&
            borderColor == other.borderColor
    }

    /**
     * Mixes the same three fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = cornerRadius.hashCode() - 1002541670
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + borderColor
        return result
    }

    /**
     * Raw float bits are used, so any change to radius, width or colour changes the digest.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(CACHE_KEY_BYTES)
        messageDigest.update(
            ByteBuffer.allocate(3 * Int.SIZE_BYTES)
                .putInt(cornerRadius.toBits())
                .putInt(borderWidth.toBits())
                .putInt(borderColor)
                .array(),
        )
    }

    private companion object {
        val CACHE_KEY_BYTES: ByteArray =
            "fitness.online.app.util.media.glide.BorderRoundedCornersTransformation.v1"
                .toByteArray(Key.CHARSET)
    }

}
