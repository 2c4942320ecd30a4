package fitness.online.app.activity.main.fragment.feed.delegates

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Row of page dots under a post's media pager: [setCount] builds one dot per page and
 * [setSelected] highlights the current one.
 */
class PostPagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val dotSize = (6 * resources.displayMetrics.density).toInt()
    private val dotMargin = (2 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Rebuilds the dots only when the count changes; the first dot is selected afterwards.
     */
    fun setCount(count: Int) {
        if (childCount == count) return
        removeAllViews()
        repeat(count) {
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.WHITE)
                }
            }
            addView(dot, LayoutParams(dotSize, dotSize).apply {
                marginStart = dotMargin
                marginEnd = dotMargin
            })
        }
        setSelected(0)
    }

    /**
     * The dot at [position] is drawn opaque, the others faded; a position outside the dots fades
     * them all.
     */
    fun setSelected(position: Int) {
        for (index in 0 until childCount) {
            val dot = getChildAt(index)
            dot.isSelected = index == position
            dot.alpha = if (index == position) 1f else 0.4f
        }
    }
}
