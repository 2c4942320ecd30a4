package fitness.online.app.uiKit.utils.extensions

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * A [ReplacementSpan] that draws a [Drawable] vertically centered at the end of the text, with optional starting padding.
 *
 * @property drawable The drawable to be displayed.
 * @property startPaddingPx The padding added before the drawable.
 * @param sizePx The size of the drawable in pixels. Defaults to the drawable's intrinsic dimensions if not provided.
 */
class CenteredEndDrawableSpan(
    private val drawable: Drawable,
    private val startPaddingPx: Int,
    sizePx: Int?,
) : ReplacementSpan() {
    /**
     * Bounds are fixed once here. A given sizePx makes the drawable square, and null uses its
     * intrinsic width and height.
     */
    init {
        drawable.setBounds(
            0,
            0,
            sizePx ?: drawable.intrinsicWidth,
            sizePx ?: drawable.intrinsicHeight
        )
    }

    /**
     * Draws the drawable at the end of the text, vertically centered.
     *
     * @param canvas The canvas to draw on.
     * @param text The text being drawn.
     * @param start The start position of the span.
     * @param end The end position of the span.
     * @param x The x-coordinate where the span starts.
     * @param top The top of the line.
     * @param y The baseline of the line.
     * @param bottom The bottom of the line.
     * @param paint The paint used for drawing the text.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Centres the drawable between the line's top and bottom with integer division. Top 0,
        // bottom 40, height 24 gives 8.
        val drawY = (top + bottom - drawable.bounds.height()) / 2
        canvas.save()
        canvas.translate(x + startPaddingPx, drawY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * Calculates the size of the span, including padding and the drawable's width.
     *
     * @param paint The paint used for measuring text.
     * @param text The text being measured.
     * @param start The start position of the span.
     * @param end The end position of the span.
     * @param fontMetrics The font metrics to adjust for the drawable's height.
     * @return The total size of the span in pixels.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        // Layout passes fontMetrics only when it needs the line height. Growing ascent and descent
        // lets the line fit a drawable taller than the text.
        fontMetrics?.let { fm ->
            paint.getFontMetricsInt(fm)

            val textHeight = fm.descent - fm.ascent
            val drawableHeight = drawable.bounds.height()

            if (drawableHeight > textHeight) {
                val diff = drawableHeight - textHeight
                // An odd difference puts the extra pixel below. A difference of 5 moves ascent up
                // 2 and descent down 3.
                fm.ascent -= diff / 2
                fm.top = fm.ascent
                fm.descent += (diff + 1) / 2
                fm.bottom = fm.descent
            }
        }

        // The span's width is only padding plus drawable. The replaced text takes no space.
        return startPaddingPx + drawable.bounds.width()
    }
}
