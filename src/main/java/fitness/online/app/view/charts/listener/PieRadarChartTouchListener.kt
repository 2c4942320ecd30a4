package fitness.online.app.view.charts.listener

/**
 * Touch handling of a pie chart: a drag rotates the chart.
 */
interface PieRadarChartTouchListener {

    /** Told the chart's rotation angle each time a drag turns it. */
    fun interface PieAngleListener {
        fun onPieAngleChanged(angle: Float)
    }
}
