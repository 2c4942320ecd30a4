/*
 * Labels chart x values by using each value, truncated to an Int, as an index into the instant
 * list and formatting that Instant; with no formatter the label is empty.
 */
package fitness.online.app.util.vico.formatter

import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import fitness.online.app.util.emptyString
import fitness.online.app.util.formatter.InstantFormatter
import java.time.Instant

class CartesianInstantValueFormatter(
    val values: List<Instant>,
    val formatter: InstantFormatter?,
) : CartesianValueFormatter {
    /**
     * A value of 2.7 truncates to index 2; an index outside values throws rather than giving an
     * empty label.
     */
    override fun format(
        value: Double,
        chartValues: ChartValues,
        verticalAxisPosition: AxisPosition.Vertical?,
    ): CharSequence =
        formatter?.let { instantFormatter ->
            values[value.toInt()]?.let { instantFormatter.format(it) }
        } ?: emptyString()
}
