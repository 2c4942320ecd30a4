package fitness.online.app.activity.main.fragment.charts.widget.model

import androidx.annotation.StringRes

/**
 * One figure above a chart: the formatted [value], an optional caption, an optional arrow and the
 * text shown when the value is tapped.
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
}
