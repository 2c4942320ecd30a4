/*
 * Paints annotation labels on a Canvas in layered passes. draw fills backgrounds for unselected
 * items and then selected ones, draws borders on unselected items only, and then draws texts in
 * the same order; each helper pass filters items by isSelected. The injected paints are shared and
 * recolored on each pass.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint

internal class AnnotationLabelRenderer(
    private val labelBgPaint: Paint,
    private val labelBorderPaint: Paint,
    private val singleLineTextPaint: TextPaint,
    private val multiLineTextPaint: TextPaint,
    private val cornerRadiusPx: Float
) {
    /**
     * Fills the rounded box of every item whose isSelected equals selected, after setting
     * labelBgPaint's color; other items are skipped, so one call with false and one with true
     * together cover all items.
     */
    fun drawLabelBackgrounds(
        canvas: Canvas,
        items: List<AnnotationDrawItem>,
        selected: Boolean,
        color: Int
    ) {
        labelBgPaint.color = color
        for (i in items.indices) {
            val item = items[i]
            if (item.isSelected == selected) {
                canvas.drawRoundRect(
                    item.left,
                    item.top,
                    item.right,
                    item.bottom,
                    cornerRadiusPx,
                    cornerRadiusPx,
                    labelBgPaint
                )
            }
        }
    }

    fun drawLabelTexts(
        canvas: Canvas,
        items: List<AnnotationDrawItem>,
        selected: Boolean,
        color: Int
    ) {
        singleLineTextPaint.color = color
        multiLineTextPaint.color = color
        for (i in items.indices) {
            val item = items[i]
            if (item.isSelected == selected) {
                // Items without a prepared layout still get a background but no text.
                val layout = item.staticLayout ?: continue
                drawTextWithStaticLayout(
                    canvas,
                    layout,
                    item.textLeft,
                    item.textTop
                )
            }
        }
    }

    fun draw(
        canvas: Canvas,
        items: List<AnnotationDrawItem>,
        labelBgColor: Int,
        selectedLabelBgColor: Int,
        labelBorderColor: Int,
        textColor: Int,
        selectedTextColor: Int
    ) {
        // Order matters: later passes paint over earlier ones, so selected backgrounds cover
        // unselected ones where boxes overlap, and texts come last so no box hides them.
        drawLabelBackgrounds(canvas, items, false, labelBgColor)
        drawLabelBackgrounds(canvas, items, true, selectedLabelBgColor)

        // Only unselected labels get a border
        labelBorderPaint.color = labelBorderColor
        for (i in items.indices) {
            val item = items[i]
            if (item.isSelected) continue
            canvas.drawRoundRect(
                item.left,
                item.top,
                item.right,
                item.bottom,
                cornerRadiusPx,
                cornerRadiusPx,
                labelBorderPaint
            )
        }

        drawLabelTexts(canvas, items, false, textColor)
        drawLabelTexts(canvas, items, true, selectedTextColor)
    }
}
