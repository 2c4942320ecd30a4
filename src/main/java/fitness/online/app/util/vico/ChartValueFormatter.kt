package fitness.online.app.util.vico

/**
 * Turns a chart value into the text shown next to the chart.
 */
interface ChartValueFormatter {
    fun format(value: Float): String
}
