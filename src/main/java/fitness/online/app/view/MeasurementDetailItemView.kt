package fitness.online.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import fitness.online.app.databinding.ViewMeasurementDetailItemBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One row of the measurement details: the parameter's title, its value and, where charts are
 * available, a chart icon that opens the parameter's chart.
 */
class MeasurementDetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding = ViewMeasurementDetailItemBinding.inflate(LayoutInflater.from(context), this)

    /** Called when the chart icon is tapped. */
    var callback: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        binding.ivChart.setOnClickListener { callback?.invoke() }
    }

    fun setChartClickListener(listener: () -> Unit) {
        callback = listener
    }

    fun setup(title: String, value: Double, showChartImage: Boolean) =
        setup(title, BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(), showChartImage)

    fun setup(title: String, valueText: String?, showChartImage: Boolean) {
        visibility = VISIBLE
        binding.tvTitle.text = title
        binding.tvValue.text = valueText
        binding.ivChart.isVisible = showChartImage
    }
}
