/*
 * Draws annotation items on a canvas in separate full passes over the list: anchor points, then
 * connector lines, then label backgrounds, borders and text. Because each pass finishes before the
 * next starts, every line lies over every point. Likewise every border lies over every background
 * and all text lies over the borders. Within a pass, later items cover earlier ones.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout

fun drawGeometryItems(
    canvas: Canvas,
    items: List<AnnotationDrawItem>,
    pointPaint: Paint,
    linePaint: Paint,
    pointRadius: Float
) {
    val count = items.size
    if (count == 0) return

    for (i in 0 until count) {
        val item = items[i]
        // The shared paint is recoloured per item and is left holding the last item's colour.
        pointPaint.color = item.pointColor
        canvas.drawCircle(item.pointX, item.pointY, pointRadius, pointPaint)
    }

    for (i in 0 until count) {
        val item = items[i]
        linePaint.color = item.lineColor
        canvas.drawLine(item.pointX, item.pointY, item.connX, item.connY, linePaint)
    }
}

fun drawLabelItems(
    canvas: Canvas,
    items: List<AnnotationDrawItem>,
    labelBgPaint: Paint,
    labelBorderPaint: Paint,
    cornerRadius: Float
) {
    val count = items.size
    if (count == 0) return

    for (i in 0 until count) {
        val item = items[i]
        canvas.drawRoundRect(
            item.left,
            item.top,
            item.right,
            item.bottom,
            cornerRadius,
            cornerRadius,
            labelBgPaint
        )
    }

    for (i in 0 until count) {
        val item = items[i]
        canvas.drawRoundRect(
            item.left,
            item.top,
            item.right,
            item.bottom,
            cornerRadius,
            cornerRadius,
            labelBorderPaint
        )
    }

    for (i in 0 until count) {
        val item = items[i]
        // Items without a layout still get a box, but no text.
        val layout = item.staticLayout ?: continue
        drawTextWithStaticLayout(canvas, layout, item.textLeft, item.textTop)
    }
}

fun drawTextWithStaticLayout(
    canvas: Canvas,
    staticLayout: StaticLayout,
    textLeft: Float,
    textTop: Float
) {
    // Translate so the layout, which draws from its own origin, lands at the text inset;
    // restoreToCount in finally undoes this even if drawing throws.
    val save = canvas.save()
    canvas.translate(textLeft, textTop)
    try {
        staticLayout.draw(canvas)
    } finally {
        canvas.restoreToCount(save)
    }
}
