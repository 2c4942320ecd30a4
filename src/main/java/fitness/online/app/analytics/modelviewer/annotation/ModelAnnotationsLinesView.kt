/*
 * Draws, on an ordinary transparent View, the annotation lines and points whose isFront is true;
 * the surface layer takes the remaining items. onItemsChanged copies the front items and schedules
 * a redraw on the next animation frame. onDraw passes them to drawGeometryItems with paints sized
 * from the annotation dimension resources.
 */
package fitness.online.app.analytics.modelviewer.annotation

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import fitness.online.app.R

internal class ModelAnnotationsLinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ModelAnnotationsView.AnnotationItemsConsumer {

    /**
     * Holds its own copy of the front items, refilled in place on every update rather than keeping
     * the caller's list.
     */
    val items = ArrayList<AnnotationDrawItem>(64)
    private val fillPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
    }
    private val strokePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.annotation_line_stroke_width)
    }
    private val pointRadius = resources.getDimension(R.dimen.annotation_point_radius)

    init {
        setBackgroundColor(0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no front items, only the transparent background remains.
        if (items.isEmpty()) {
            return
        }
        drawGeometryItems(
            canvas = canvas,
            items = items,
            pointPaint = fillPaint,
            linePaint = strokePaint,
            pointRadius = pointRadius
        )
    }

    override fun onItemsChanged(items: List<AnnotationDrawItem>) {
        this.items.clear()
        var i = 0
        val n = items.size
        while (i < n) {
            val it = items[i]
            if (it.isFront) {
                this.items.add(it)
            }
            i++
        }
        postInvalidateOnAnimation()
    }
}
