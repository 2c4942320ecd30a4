/*
 * Builds the video quality list as a vertical LinearLayout inside a ScrollView, with one centered
 * text row per label. setList rebuilds every row on each call and wires each row's click to the
 * callback with that row's index.
 */
package fitness.online.app.activity.video

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import videoplayer.QualityClickListener

/**
 * The player's quality picker: one row per label, the current one in bold. A tap reports the
 * row's position.
 */
class QualityListScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * A ScrollView holds a single direct child, so rows go into this container rather than into
     * the view itself.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    init {
        addView(
            container,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Replaces all rows with [items]; the row whose label equals [selected] is shown in bold.
     */
    fun setList(items: List<String>, selected: String, onClick: (position: Int) -> Unit) {
        // Old rows are dropped first, so repeated calls don't stack lists.
        container.removeAllViews()
        val padding = dp(12)
        items.forEachIndexed { position, label ->
            val row = TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // Compared by label text, so equal labels are all bold, and if no label equals
                // selected, no row is.
                setTypeface(typeface, if (label == selected) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener(QualityClickListener(position, onClick))
            }
            container.addView(
                row,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * Converts density-independent pixels to pixels and truncates; at density 2.0, dp(12) gives
     * 24.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
