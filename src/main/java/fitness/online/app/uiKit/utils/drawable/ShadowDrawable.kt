/*
 * Draws a wrapped drawable with a drop shadow by baking both into one bitmap that matches the
 * current bounds. The shadow is the drawable's alpha channel, filled with the shadow colour,
 * blurred by the radius and shifted by dx/dy. Padding derived from those values keeps room around
 * the drawable so the shadow has space. draw rebuilds the bitmap only when no cache exists or the
 * size changed, and bounds, alpha or colour filter changes drop the cache. Intrinsic sizes report
 * the wrapped size plus that padding.
 */
package fitness.online.app.uiKit.utils.drawable

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.createBitmap
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ShadowDrawable(
    sourceDrawable: Drawable,
    @ColorInt shadowColor: Int,
    private val shadowDx: Float,
    private val shadowDy: Float,
    shadowRadius: Float,
    @ColorInt tintColor: Int?,
) : Drawable() {
    /**
     * mutate() gives this wrapper its own drawable state, so the tint does not spread to other
     * drawables loaded from the same resource.
     */
    private val drawable: Drawable = sourceDrawable.mutate().apply {
        tintColor?.let { setTint(it) }
    }
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = shadowColor
        style = Paint.Style.FILL
        // A zero or negative radius leaves no mask filter, so the shadow is a sharp copy and draw
        // can skip it entirely when both offsets are also zero.
        maskFilter = if(shadowRadius > 0f) {
            BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
        } else {
            null
        }
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Each side gets the radius plus any offset pointing that way, rounded up. For example, radius
     * 4, dx 2 and dy -3 give left 4, top 7, right 6 and bottom 4.
     */
    private val padding = ShadowPadding(
        left = ceil(shadowRadius - min(shadowDx, 0f)).roundToInt().coerceAtLeast(0),
        top = ceil(shadowRadius - min(shadowDy, 0f)).roundToInt().coerceAtLeast(0),
        right = ceil(max(shadowDx, 0f) + shadowRadius).roundToInt().coerceAtLeast(0),
        bottom = ceil(max(shadowDy, 0f) + shadowRadius).roundToInt().coerceAtLeast(0),
    )

    /**
     * The -1 sizes never match a real size, because draw returns before caching when either side
     * is zero or less.
     */
    private var cache: Bitmap? = null
    private var cachedWidth = -1
    private var cachedHeight = -1

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        if(width <= 0 || height <= 0) return

        if(cache == null || cachedWidth != width || cachedHeight != height) {
            cache?.recycle()
            val bitmapWidth = if(width < 1) 1 else width
            val bitmapHeight = if(height < 1) 1 else height
            val bitmap = createBitmap(bitmapWidth, bitmapHeight)
            val drawableCanvas = Canvas(bitmap)
            // The drawable gets what is left after padding, but never less than 1px. For example,
            // 100x50 bounds with 10 horizontal and 11 vertical padding give 90x39.
            val drawableWidth = (bitmapWidth - padding.horizontal).let {
                if(it < 1) 1 else it
            }
            val drawableHeight = (bitmapHeight - padding.vertical).let {
                if(it < 1) 1 else it
            }

            // Left padding is used when it fits in the spare width, otherwise the drawable is
            // pushed against the right edge. For example, width 8 and drawable width 1 allow
            // offsets up to 7, so a left padding of 4 is kept.
            val drawableLeftOffset = padding.left.takeIf {
                it <= bitmapWidth - drawableWidth
            } ?: (bitmapWidth - drawableWidth)
            val drawableTopOffset = padding.top.takeIf {
                it <= bitmapHeight - drawableHeight
            } ?: (bitmapHeight - drawableHeight)

            val drawableBitmap = createBitmap(drawableWidth, drawableHeight)
            val drawableBitmapCanvas = Canvas(drawableBitmap)
            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            drawable.draw(drawableBitmapCanvas)

            // extractAlpha keeps only coverage, so drawBitmap paints it in the shadow paint's
            // colour and blur at the shifted position.
            if(shadowPaint.maskFilter != null || shadowDx != 0f || shadowDy != 0f) {
                val alphaMask = drawableBitmap.extractAlpha()
                drawableCanvas.drawBitmap(
                    alphaMask,
                    drawableLeftOffset + shadowDx,
                    drawableTopOffset + shadowDy,
                    shadowPaint
                )
                alphaMask.recycle()
            }

            // The drawable is drawn after the shadow so it sits on top of it.
            drawableCanvas.drawBitmap(
                drawableBitmap,
                drawableLeftOffset.toFloat(),
                drawableTopOffset.toFloat(),
                bitmapPaint
            )
            drawableBitmap.recycle()

            cache = bitmap
            cachedWidth = width
            cachedHeight = height
        }

        val cached = cache ?: return
        canvas.drawBitmap(
            cached,
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            null
        )
    }

    /**
     * A non-positive base, such as -1 for "no intrinsic size", is returned unchanged so padding is
     * never added to that value.
     */
    override fun getIntrinsicHeight(): Int {
        val base = drawable.intrinsicHeight
        val pad = padding.vertical
        return if(base <= 0) {
            base
        } else {
            base + pad
        }
    }

    override fun getIntrinsicWidth(): Int {
        val base = drawable.intrinsicWidth
        val pad = padding.horizontal
        return if (base <= 0) {
            base
        } else {
            base + pad
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Opacity comes from the wrapped drawable only and ignores the shadow pixels around it.
        return drawable.opacity
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The cache is dropped on any bounds change, including a move with the same size.
        dropCache()
    }

    /**
     * The next draw rebuilds the bitmap, with the current bounds, alpha and colour filter.
     */
    private fun dropCache() {
        cache?.recycle()
        cache = null
        cachedWidth = -1
        cachedHeight = -1
    }

    /**
     * Alpha is baked into the cached bitmap for both the drawable and the shadow, so the bitmap
     * must be rebuilt before the new value shows.
     */
    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
        shadowPaint.alpha = alpha
        dropCache()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
        shadowPaint.colorFilter = colorFilter
        dropCache()
        invalidateSelf()
    }

    /**
     * horizontal and vertical are the totals subtracted from the bounds to size the inner
     * drawable.
     */
    data class ShadowPadding(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
    ) {
        val horizontal = left + right
        val vertical = top + bottom
    }
}
