/*
 * Formats a change value with an explicit sign. Positive values get a leading "+", so 2.34 gives
 * "+2.3", while zero and negative values keep DecimalFormat's own output.
 */
package fitness.online.app.util.vico

import java.text.DecimalFormat

class ChartDiffValueFormatter(
    private val decimalFormat: DecimalFormat = DecimalFormat("0.#"),
) : ChartValueFormatter {

    override fun format(value: Float): String {
        val valueFormatted = decimalFormat.format(value)
        return if (value > 0) {
            "+$valueFormatted"
        } else {
            valueFormatted
        }
    }
}
