/*
 * Renders one chart indicator: an optional label, a value text and an optional up or down arrow,
 * all set from a ChartIndicatorViewModel in setupModel. Each call resets every part, so the view
 * can be rebound to another model without keeping the earlier label, background, arrow, tint or
 * click action.
 */
package fitness.online.app.activity.main.fragment.charts.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.ChartIndicatorViewModel
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorArrowType
import fitness.online.app.databinding.ViewChartIndicatorBinding
import fitness.online.app.uiKit.utils.extensions.getColorCompat
import fitness.online.app.util.StringUtils

class ChartIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * 0 equals LinearLayout.HORIZONTAL, so the label, arrow and value lie in one row.
         */
        private const val DEFAULT_ORIENTATION = 0
    }

    /**
     * Inflating with this view as parent attaches the layout's views as its children.
     */
    private val binding = ViewChartIndicatorBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = DEFAULT_ORIENTATION
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setupModel(model: ChartIndicatorViewModel) {
        val labelView = binding.labelView
        val arrowView = binding.arrowView
        val valueView = binding.valueView

        labelView.isVisible = model.label != null
        // The text is set even when null, which clears a label left from an earlier model.
        labelView.text = model.label

        valueView.text = StringUtils.convertNumbersToArabic(model.value)
        if (model.hasBackground) {
            valueView.setBackgroundResource(R.drawable.bg_chart_indicator_value)
        } else {
            valueView.setBackgroundDrawable(null)
        }

        arrowView.isVisible = model.arrow != IndicatorArrowType.None
        // None and any other value fall to null, which clears the image so a hidden arrow keeps no
        // old drawable.
        val arrowResId = when (model.arrow) {
            IndicatorArrowType.Up -> R.drawable.ic_chart_arrow_up
            IndicatorArrowType.Down -> R.drawable.ic_chart_arrow_down
            else -> null
        }
        if (arrowResId != null) {
            arrowView.setImageResource(arrowResId)
        } else {
            arrowView.setImageDrawable(null)
        }

        // model.color is a color resource; the value text and the arrow share the resolved color,
        // and SRC_IN keeps the arrow's shape while replacing its own colors.
        val color = context.getColorCompat(model.color)
        valueView.setTextColor(color)
        arrowView.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        // A null resource removes any earlier listener; otherwise a tap on the value shows the
        // tooltip text as a short toast.
        if (model.tooltipResId == null) {
            valueView.setOnClickListener(null)
        } else {
            valueView.setOnClickListener {
                model.tooltipResId?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
