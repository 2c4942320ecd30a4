/*
 * Draws the outline around chat media with a stroke-only paint. Either a full rounded rectangle is
 * drawn from cornerRadii, or, when isRoundRect is false, an open outline with only the top corners
 * rounded by topLeftRadius and topRightRadius. The mutable fields are read at each draw, so
 * callers set them and then invalidate.
 */
package fitness.online.app.chat.ui.messages.delegate

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ChatMediaBorderDrawable(
        val strokeWidth: Float
) : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ChatMediaBorderDrawable.strokeWidth
    }

    val path = Path()
    val borderRect = RectF()
    val arcRect = RectF()

    var cornerRadii: FloatArray = FloatArray(8)
    var isRoundRect = true
    var topRightRadius = 0f
    var topLeftRadius = 0f

    override fun draw(canvas: Canvas) {
        // The stroke is centred on the path, so half its width is inset to keep the whole line
        // inside bounds.
        val padding = strokeWidth / 2f
        borderRect.set(bounds)
        borderRect.inset(padding, padding)
        // Reuses one Path object across draws instead of allocating a new one each frame.
        path.rewind()
        if (isRoundRect) {
            // Path.addRoundRect needs eight values, an x and y radius for each corner.
            path.addRoundRect(borderRect, cornerRadii, Path.Direction.CW)
        } else {
            // Open border: only the left, top and right edges, extended past the bottom
            val bottom = borderRect.bottom + strokeWidth / 2f
            path.moveTo(borderRect.left, bottom)
            path.lineTo(borderRect.left, borderRect.top + topLeftRadius)

            if (topLeftRadius > 0) {
                with(borderRect) {
                    // The arc box is twice the radius on each side; sweeping from 180 through 90
                    // degrees turns from the left edge onto the top edge.
                    arcRect.set(left, top, left + 2 * topLeftRadius, top + 2 * topLeftRadius)
                }
                path.arcTo(arcRect, 180f, 90f)
            }

            path.lineTo(borderRect.right - topRightRadius, borderRect.top)

            if (topRightRadius > 0) {
                with(borderRect) {
                    arcRect.set(right - 2 * topRightRadius, top, right, top + 2 * topRightRadius)
                }
                // Sweeping from 270 through 90 degrees turns from the top edge down onto the right
                // edge.
                path.arcTo(arcRect, 270f, 90f)
            }

            path.lineTo(borderRect.right, bottom)
        }
        canvas.drawPath(path, paint)
    }

    @Deprecated("Deprecated in Android")
    final override fun getOpacity() = PixelFormat.TRANSLUCENT

    final override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
