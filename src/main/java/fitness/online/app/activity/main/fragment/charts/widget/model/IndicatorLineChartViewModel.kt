package fitness.online.app.activity.main.fragment.charts.widget.model

/**
 * A line chart ([chartModel]) with up to four figures above it: the current value, a second
 * value, the progress and the last change. A null figure is not shown.
 */
data class IndicatorLineChartViewModel<T>(
    val firstIndicator: ChartIndicatorViewModel?,
    val secondIndicator: ChartIndicatorViewModel?,
    val thirdIndicator: ChartIndicatorViewModel?,
    val fourthIndicator: ChartIndicatorViewModel?,
    val chartModel: T,
) {

    val currentValue: ChartIndicatorViewModel?
        get() = firstIndicator

    val secondValue: ChartIndicatorViewModel?
        get() = secondIndicator

    val progressValue: ChartIndicatorViewModel?
        get() = thirdIndicator

    val lastDiffValue: ChartIndicatorViewModel?
        get() = fourthIndicator
}
