package fitness.online.app.activity.main.fragment.charts.widget.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import fitness.online.app.R

/**
 * One figure above a chart: the formatted [value], an optional caption, an optional arrow and the
 * text shown when the value is tapped. A value with a tooltip sits on a plate ([hasBackground]);
 * its [color] follows the arrow.
 */
data class ChartIndicatorViewModel(
    val value: String,
    val description: String?,
    val arrowType: IndicatorArrowType?,
    @StringRes val tooltip: Int?,
) {

    val label: String?
        get() = description

    val arrow: IndicatorArrowType
        get() = arrowType ?: IndicatorArrowType.None

    val tooltipResId: Int?
        get() = tooltip

    val hasBackground: Boolean
        get() = tooltipResId != null

    @get:ColorRes
    val color: Int
        get() = when (arrow) {
            IndicatorArrowType.Up -> R.color.accentDark
            IndicatorArrowType.Down -> R.color.roseDark
            else -> R.color.textPrimary
        }
}
