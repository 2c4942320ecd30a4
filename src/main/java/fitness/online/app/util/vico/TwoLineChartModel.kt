/*
 * Collects two series that share one date axis, each with its own color style, in a builder. It
 * turns them into the Vico model, three axis formatters, per-line drawing settings and a clickable
 * marker. build adds the first line as series 0 and the second as series 1, and builds
 * LineSettings for each in that same order, so line1Settings always describes series 0. Unlike the
 * single-line chart, the marker is always created, and there is no persistent marker or fill.
 */
package fitness.online.app.util.vico

import android.content.Context
import androidx.annotation.ColorInt
import com.patrykandpatrick.vico.core.cartesian.data.AxisValueOverrider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.common.shader.DynamicShader
import fitness.online.app.util.formatter.InstantFormatter
import fitness.online.app.util.vico.formatter.CartesianInstantValueFormatter
import java.time.Instant

/**
 * Everything a two-line chart view needs. The first line is read on the start axis and the second
 * on the end axis; each line has its own color style. x of each entry is its index.
 */
class TwoLineChartModel(
    val chartModel: CartesianChartModel,
    val bottomValueFormatter: CartesianValueFormatter,
    val startValueFormatter: CartesianValueFormatter,
    val endValueFormatter: CartesianValueFormatter,
    val line1Settings: LineSettings,
    val line2Settings: LineSettings,
    val axisValuesOverrider: AxisValueOverrider,
    val clickableMarker: CartesianMarker?,
    val bottomChartOffset: Float,
) {

    /**
     * How one line is drawn: its color (also used for its axis labels), its point and its stroke.
     */
    class LineSettings(
        @ColorInt val color: Int,
        val linePoint: LineCartesianLayer.Point?,
        val lineShader: DynamicShader,
    )

    class Builder {
        /**
         * Series order is fixed: the first line is series 0, the second series 1.
         */
        var firstLine: List<Float> = emptyList()
            /**
             * Readable from outside but set only through setFirstLine, which sets the style along
             * with it.
             */
            private set
        var secondLine: List<Float> = emptyList()
            private set
        private var firstStyle: ChartColorStyle = ChartColorStyle.Accent
        /**
         * Without setSecondLine the lines still differ: Accent for the first, RoseDark for the
         * second.
         */
        private var secondStyle: ChartColorStyle = ChartColorStyle.RoseDark
        private var dates: List<Instant> = emptyList()
        private var dateFormatter: InstantFormatter? = null

        fun setFirstLine(values: List<Float>, style: ChartColorStyle): Builder = apply {
            firstLine = values
            firstStyle = style
        }

        fun setSecondLine(values: List<Float>, style: ChartColorStyle): Builder = apply {
            secondLine = values
            secondStyle = style
        }

        fun setDates(dates: List<Instant>, formatter: InstantFormatter?): Builder = apply {
            this.dates = dates
            this.dateFormatter = formatter
        }

        fun build(context: Context): TwoLineChartModel {
            // One formatter instance serves both axes and the marker, so all show at most one
            // decimal, for example 72.35 as 72.4.
            val valueFormatter = ChartProgressValueFormatter()
            // The marker takes only the first line's style.
            return TwoLineChartModel(
                chartModel = CartesianChartModel(
                    LineCartesianLayerModel.build {
                        series(firstLine)
                        // The series may differ in length. Entry i of each sits at x = i and
                        // shares the i-th date label.
                        series(secondLine)
                    }
                ),
                bottomValueFormatter = CartesianInstantValueFormatter(dates, dateFormatter),
                startValueFormatter = axisValueFormatter(valueFormatter),
                endValueFormatter = axisValueFormatter(valueFormatter),
                line1Settings = lineSettings(context, firstStyle),
                line2Settings = lineSettings(context, secondStyle),
                axisValuesOverrider = AxisValueOverrider.auto(),
                clickableMarker = ChartComponentBuilder.createGuidelineMultiplePointsMarker(
                    context = context,
                    style = firstStyle,
                    valueFormatter = pointValueFormatter(valueFormatter),
                ),
                bottomChartOffset = 0f,
            )
        }

        /**
         * Called once per line, so each line gets its own indicator and stroke shader built from
         * its style.
         */
        private fun lineSettings(context: Context, style: ChartColorStyle): LineSettings =
            LineSettings(
                color = style.getMainColor(context),
                linePoint = LineCartesianLayer.Point(
                    ChartComponentBuilder.createIndicator(context, style),
                    POINT_SIZE_DP,
                ),
                lineShader = ChartComponentBuilder.createLineStrokeShader(context, style),
            )
    }

    private companion object {
        /**
         * Point size in dp; at density 3 a point is 24 px across.
         */
        const val POINT_SIZE_DP = 8f
    }
}
