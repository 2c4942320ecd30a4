package fitness.online.app.view.charts.formatter

import java.text.DecimalFormat

/**
 * Formats a slice value as a percent label: the value goes through [format] and the result fills
 * the single placeholder of [template], e.g. "0.##" and "%1$s%%" turn 12.5 into "12.5%".
 */
class PercentFormatter(
    private val format: DecimalFormat,
    private val template: String
) {

    fun getFormattedValue(value: Float): String =
        String.format(template, format.format(value.toDouble()))
}
