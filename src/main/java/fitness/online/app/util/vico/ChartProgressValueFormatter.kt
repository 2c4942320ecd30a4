package fitness.online.app.util.vico

import java.text.DecimalFormat

/**
 * Plain value with at most one decimal: 72.0 gives "72", 72.35 gives "72.4".
 */
class ChartProgressValueFormatter(
    private val decimalFormat: DecimalFormat = DecimalFormat("0.#"),
) : ChartValueFormatter {

    override fun format(value: Float): String = decimalFormat.format(value)
}
