/*
 * Paints a solid background behind every other highlighted dashboard widget in a RecyclerView
 * whose adapter exposes BaseItem items. On each draw pass it filters the adapter items with
 * HighlightedWidgetsBackgroundUtil. For each attached child it then finds the adapter item and its
 * position among highlighted items: odd positions get bgLayerToSolid and even ones stay unpainted.
 * A widget title row copies the color of the item right after it, and onDraw paints beneath the
 * child views.
 */
package fitness.online.app.recycler.decoration.widget_background

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.recycler.item.dashboard.TrainingDashboardWidgetTitleItem
import fitness.online.app.util.extensions.items

class WidgetBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val transparentColor = context.getColor(R.color.transparent)
    private val bgColor = context.getColor(R.color.bgLayerToSolid)
    private val highlightedUtil = HighlightedWidgetsBackgroundUtil()

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private fun drawBackground(c: Canvas, child: View, @ColorInt color: Int) {
        // Transparent means nothing is drawn at all, so even-positioned widgets show whatever lies
        // below.
        if (color == transparentColor) return
        val left = child.left.toFloat()
        val top = child.top.toFloat()
        val right = child.right.toFloat()
        val bottom = child.bottom.toFloat()
        paint.color = color
        // The rectangle uses the child's layout bounds, so any translation applied to the view is
        // not followed.
        c.drawRect(left, top, right, bottom, paint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The highlighted list is rebuilt on every draw, so it tracks adapter changes without
        // extra state.
        val items = parent.adapter?.items.orEmpty()
        val highlightedItems = highlightedUtil.filterHighlightedItems(items)
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            // Children that are being removed or animated can have no adapter position, and they
            // are skipped.
            if (index == RecyclerView.NO_POSITION) continue
            // getOrNull skips positions that lie outside the current item list.
            val item = items.getOrNull(index) ?: continue
            val nextItem = items.getOrNull(index + 1)

            // A title takes the background of the widget that follows it
            if (item is TrainingDashboardWidgetTitleItem) {
                // A title followed by a non-highlighted item, or by nothing, is left unpainted.
                if (nextItem != null && nextItem in highlightedItems) {
                    // indexOf finds the first equal item. With highlighted A, B, C, a title before
                    // B gets index 1 and so takes bgColor.
                    val listInd = highlightedItems.indexOf(nextItem)
                    val bgCol = if (listInd % 2 == 0) transparentColor else bgColor
                    drawBackground(c, child, bgCol)
                }
            } else {
                if (item in highlightedItems) {
                    val listInd = highlightedItems.indexOf(item)
                    val bgCol = if (listInd % 2 == 0) transparentColor else bgColor
                    drawBackground(c, child, bgCol)
                }
            }
        }
    }
}
