/*
 * Adds a divider drawable after list rows: below them when vertical, to their right when
 * horizontal. getItemOffsets reserves the drawable's intrinsic size after each qualifying row, and
 * onDraw paints the drawable into that gap. Both ask hasDividerAfter, so the reserved space and
 * the drawing always agree. A drawable that fails to load leaves the list with neither space nor
 * drawing.
 */
package fitness.online.app.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawableResId] between neighbouring items, so none is drawn before the first item and,
 * unless [drawAfterLast] is set, none after the last one. Items whose view type
 * [ignorableItemTypes] accepts get no divider after them.
 */
class DividerMiddleItemsDecoration(
    context: Context,
    @DrawableRes drawableResId: Int,
    private val drawAfterLast: Boolean = false,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val ignorableItemTypes: (Int) -> Boolean = { false },
) : RecyclerView.ItemDecoration() {

    // Lets positional callers give an orientation without naming drawAfterLast, which stays false.
    constructor(context: Context, @DrawableRes drawableResId: Int, orientation: Int) :
        this(context, drawableResId, false, orientation)

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableResId)

    private fun hasDividerAfter(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        // With 5 rows, count - 1 is 4, so position 4 gets no divider unless drawAfterLast is set.
        // A missing adapter gives a count of 0, so every row is skipped here, or at the next line
        // when drawAfterLast is set.
        if (!drawAfterLast && position >= count - 1) return false
        val viewType = parent.adapter?.getItemViewType(position) ?: return false
        return !ignorableItemTypes(viewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (!hasDividerAfter(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = drawable.intrinsicHeight
        } else {
            outRect.right = drawable.intrinsicWidth
        }
    }

    // Runs under the children, so the divider fills only the gap that getItemOffsets left and is
    // never drawn over a row.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerAfter(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // The divider starts below the child's bottom margin and adds translationY, so it
                // moves with rows that are being animated. It spans the parent's width inside its
                // padding.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            } else {
                // The horizontal case mirrors the vertical one: it starts past the right margin,
                // follows translationX and spans the padded height.
                val left = child.right + params.rightMargin + child.translationX.toInt()
                drawable.setBounds(left, parent.paddingTop, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
