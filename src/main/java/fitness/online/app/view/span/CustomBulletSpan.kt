package fitness.online.app.view.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * A round bullet of [bulletColor] in front of the first line of a list item. The text is moved
 * by [leadingMargin]; the bullet sits in that margin with a radius of [bulletRadius].
 */
class CustomBulletSpan(
    private val bulletColor: Int,
    private val leadingMargin: Int,
    private val bulletRadius: Int
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = leadingMargin

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the line that starts the item gets the bullet
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val oldStyle = paint.style
        val oldColor = paint.color
        paint.style = Paint.Style.FILL
        paint.color = bulletColor
        // Centered on the x-height of the line, at the bullet radius from the margin edge
        val centerY = baseline - (paint.fontMetrics.run { -ascent + descent } / 2f) + paint.fontMetrics.descent
        val centerX = x + dir * bulletRadius.toFloat()
        canvas.drawCircle(centerX, centerY, bulletRadius.toFloat(), paint)
        paint.style = oldStyle
        paint.color = oldColor
    }
}
