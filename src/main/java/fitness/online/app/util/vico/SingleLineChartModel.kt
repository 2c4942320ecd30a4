/*
 * Collects a single chart series with its dates and options in a builder, then turns them into the
 * Vico model, formatters and markers that a chart view applies. build reads the builder's fields
 * once. The clickable marker, its payload and the line fill are produced only when enabled, and
 * the persistent marker only when there are values. Axis labels and marker labels share one number
 * format with at most one decimal.
 */
package fitness.online.app.util.vico

import android.content.Context
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.AxisValueOverrider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerValueFormatter
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.shader.DynamicShader
import fitness.online.app.util.formatter.InstantFormatter
import fitness.online.app.util.vico.formatter.CartesianInstantValueFormatter
import java.time.Instant

/**
 * Everything a one-line chart view needs: the data model, the axis formatters, the markers and the
 * fill below the line. Built with [Builder]; x of each entry is its index in the values list.
 */
class SingleLineChartModel(
    val chartModel: CartesianChartModel,
    val bottomValueFormatter: CartesianValueFormatter,
    val startValueFormatter: CartesianValueFormatter,
    val axisValuesOverrider: AxisValueOverrider,
    val clickableMarker: CartesianMarker?,
    /**
     * Payload per marker index (the value ids), or null when markers are not clickable.
     */
    val clickableMarkerPayload: List<Any>?,
    val persistentMarkers: (CartesianChart.PersistentMarkerScope.(ExtraStore) -> Unit)?,
    val lineBottomBackground: DynamicShader?,
    val bottomChartOffset: Float,
) {

    /**
     * Setters store their arguments unchecked and return the same builder for chaining. build can
     * run more than once and makes new components each time.
     */
    class Builder {
        private var values: List<Float> = emptyList()
        private var dates: List<Instant> = emptyList()
        private var dateFormatter: InstantFormatter? = null
        private var style: ChartColorStyle = ChartColorStyle.Accent
        private var isClickableMarkerEnabled = false
        private var clickablePayload: List<Any>? = null
        private var isLineBottomBackgroundEnabled = false

        fun setValues(values: List<Float>): Builder = apply {
            this.values = values
        }

        /**
         * [dates] are indexed like the values and label the bottom axis through [formatter].
         */
        fun setDates(dates: List<Instant>, formatter: InstantFormatter?): Builder = apply {
            // Not checked against the values' length, and a null formatter is passed on as it is.
            this.dates = dates
            this.dateFormatter = formatter
        }

        /**
         * The style colors the markers and the fill; Accent is kept when it is never set.
         */
        fun setStyle(style: ChartColorStyle): Builder = apply {
            this.style = style
        }

        /**
         * The payload is kept next to the flag. build drops it to null when the flag is false, so
         * a payload given with false never reaches the model.
         */
        fun enableClickableMarker(enabled: Boolean, payload: List<Any>?): Builder = apply {
            isClickableMarkerEnabled = enabled
            clickablePayload = payload
        }

        fun enableLineBottomBackground(enabled: Boolean): Builder = apply {
            isLineBottomBackgroundEnabled = enabled
        }

        fun build(context: Context): SingleLineChartModel {
            // A local copy, so the persistent-marker lambda keeps this list even if setValues is
            // called on the builder afterwards.
            val values = values
            // One formatter serves both the persistent marker and the clickable one, so their
            // labels match: 72.35 shows as 72.4.
            val markerValueFormatter = pointValueFormatter(ChartProgressValueFormatter())
            val pointMarker = ChartComponentBuilder.createPointMarker(context, style, markerValueFormatter)
            return SingleLineChartModel(
                chartModel = CartesianChartModel(
                    LineCartesianLayerModel.build { series(values) }
                ),
                bottomValueFormatter = CartesianInstantValueFormatter(dates, dateFormatter),
                startValueFormatter = axisValueFormatter(ChartProgressValueFormatter()),
                axisValuesOverrider = AxisValueOverrider.auto(),
                clickableMarker = if (isClickableMarkerEnabled) {
                    ChartComponentBuilder.createPointMarkerWithGuideline(context, style, markerValueFormatter)
                } else {
                    null
                },
                clickableMarkerPayload = clickablePayload.takeIf { isClickableMarkerEnabled },
                // The last value keeps its label shown whatever the user touches.
                persistentMarkers = if (values.isNotEmpty()) {
                    { pointMarker.at(values.lastIndex) }
                } else {
                    // With no values, lastIndex would be -1, so no persistent marker is set. With
                    // values [70, 72.35] the marker sits at index 1 and reads 72.4.
                    null
                },
                lineBottomBackground = if (isLineBottomBackgroundEnabled) {
                    // The fill shader follows the chosen style, as both markers do.
                    ChartComponentBuilder.createLineBackgroundShader(context, style)
                } else {
                    null
                },
                bottomChartOffset = 0f,
            )
        }
    }
}

/**
 * Axis labels: the axis value through [formatter].
 */
internal fun axisValueFormatter(formatter: ChartValueFormatter): CartesianValueFormatter =
    CartesianValueFormatter { value, _, _ -> formatter.format(value.toFloat()) }

/**
 * Marker label: the y of every marked line point through [formatter], joined by spaces.
 */
internal fun pointValueFormatter(formatter: ChartValueFormatter): CartesianMarkerValueFormatter =
    CartesianMarkerValueFormatter { _, targets ->
        targets
            .filterIsInstance<LineCartesianLayerMarkerTarget>()
            .flatMap { it.points }
            .joinToString(separator = " ") { formatter.format(it.entry.y.toFloat()) }
    }
