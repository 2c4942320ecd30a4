/*
 * Stripes alternate highlighted widget rows the same way as WidgetBackgroundDecoration, but for
 * adapters that hold AdapterDelegateItem entries. Highlighted items come from
 * HighlightedWidgetsBackgroundUtilDelegate, whose order also drives the tab drawables chosen by
 * HighlightedTabsBackgroundApplier. Each row's tab and row background therefore follow one shared
 * parity.
 */
package fitness.online.app.recycler.decoration.widget_background

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleDelegateItem
import fitness.online.app.uiKit.utils.extensions.getColorCompat
import fitness.online.app.util.delegates.AdapterWithDiff

class WidgetBackgroundDecorationDelegate(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Both colors are read once when the decoration is built, so a theme change needs a new
     * instance.
     */
    private val transparentColor = context.getColorCompat(R.color.transparent)
    private val bgColor = context.getColorCompat(R.color.bgLayerToSolid)
    private val highlightedUtilDelegate = HighlightedWidgetsBackgroundUtilDelegate()

    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private fun drawBackground(c: Canvas, child: View, @ColorInt color: Int) {
        // Skipping transparent stops a fully transparent rectangle from being painted for even
        // positions.
        if (color == transparentColor) return
        val left = child.left.toFloat()
        val top = child.top.toFloat()
        val right = child.right.toFloat()
        val bottom = child.bottom.toFloat()
        paint.color = color
        c.drawRect(left, top, right, bottom, paint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Any adapter that is not AdapterWithDiff gives an empty list, so nothing is painted.
        val items = (parent.adapter as? AdapterWithDiff)?.items.orEmpty()
        val highlightedItems = highlightedUtilDelegate.filterHighlightedItems(items)
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            // Views in the middle of removal report NO_POSITION, and painting them would use a
            // stale index.
            if (index == RecyclerView.NO_POSITION) continue
            // The adapter position can point past the items list, and then the child is skipped.
            val item = items.getOrNull(index) ?: continue
            val nextItem = items.getOrNull(index + 1)

            // A title takes the background of the widget that follows it
            if (item is DashboardTitleDelegateItem) {
                // A title is painted only when the very next adapter item is highlighted. A title
                // at the end of the list gets nothing.
                if (nextItem != null && nextItem in highlightedItems) {
                    // The title uses the following widget's index, so for highlighted X, Y a title
                    // before Y shares Y's bgColor stripe.
                    val listInd = highlightedItems.indexOf(nextItem)
                    val bgCol = if (listInd % 2 == 0) transparentColor else bgColor
                    drawBackground(c, child, bgCol)
                }
            } else {
                if (item in highlightedItems) {
                    val listInd = highlightedItems.indexOf(item)
                    // Index 0 stays unpainted and index 1 is filled, matching the white and plain
                    // tab alternation of the same items.
                    val bgCol = if (listInd % 2 == 0) transparentColor else bgColor
                    drawBackground(c, child, bgCol)
                }
            }
        }
    }
}
