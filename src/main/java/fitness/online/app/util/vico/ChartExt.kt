/*
 * Extension functions that load prepared chart models into a FoCartesianChartView and turn taps on
 * its marker into callbacks. Both setters follow the same order: take the first line layer and the
 * axes by cast, apply formatters and axis overrides, set the model (animating only when the series
 * changed), reset the horizontal dimensions and initial scroll, then install markers, line
 * styling, wrapped vertical axes and the auto-scale listener. setMarkerClickListener takes over
 * the view's touch listener and marker visibility listener, and the two share the last shown
 * marker index.
 */
package fitness.online.app.util.vico

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.patrykandpatrick.vico.core.cartesian.Scroll
import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import fitness.online.app.util.vico.chartview.FoCartesianChartView
import fitness.online.app.util.vico.chartview.FoVerticalAxis
import fitness.online.app.util.vico.utils.addAutoScaleMaxYListener

@SuppressLint("ClickableViewAccessibility")
fun FoCartesianChartView.setMarkerClickListener(
    markerClickListener: (Int) -> Unit,
) {
    // -1 means no marker has been shown yet, and taps are ignored while it holds that value.
    var markerIndex = -1
    val gestureDetectorListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Taps are skipped while the scroller is still running, and onSingleTapConfirmed fires
            // only after the double-tap timeout rules out a second tap.
            if (markerIndex != -1 && scroller.isFinished) {
                markerClickListener.invoke(markerIndex)
            }
            return true
        }
    }
    val gestureDetector = GestureDetector(
        this@setMarkerClickListener.context,
        gestureDetectorListener
    )
    markerVisibilityListener = object : CartesianMarkerVisibilityListener {
        override fun onHidden(marker: CartesianMarker) {
        }
        override fun onShown(marker: CartesianMarker, targets: List<CartesianMarker.Target>) {
            // The first target's x value is truncated to an Int, so 3.7 gives 3; an empty target
            // list resets the index to -1. onHidden leaves the index unchanged, so a tap after the
            // marker hides still reports the last index.
            markerIndex = targets.firstOrNull()?.x?.toInt() ?: -1
        }
    }
    // When the detector reports an event as handled, the view's own onTouchEvent does not receive
    // that event.
    setOnTouchListener(View.OnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
    })
}

/**
 * Requires a chart whose first layer is a LineCartesianLayer, with a horizontal bottom axis and a
 * vertical start axis; otherwise the !! or a cast throws.
 */
fun FoCartesianChartView.setSingleLineModel(
    model: SingleLineChartModel,
    scroll: Float?,
) {
    val chart = chart!!
    val lineLayer = chart.layers.first() as LineCartesianLayer
    val bottomAxis = chart.bottomAxis as HorizontalAxis<AxisPosition.Horizontal.Bottom>
    val startAxis = chart.startAxis as VerticalAxis<AxisPosition.Vertical.Start>

    val firstLine = lineLayer.lineProvider.getLine(0, model.chartModel.extraStore)

    bottomAxis.valueFormatter = model.bottomValueFormatter
    startAxis.valueFormatter = model.startValueFormatter
    lineLayer.axisValueOverrider = model.axisValuesOverrider

    val newChartModel = model.chartModel.models.first() as LineCartesianLayerModel
    val currentChartModel = this.model?.models?.first() as? LineCartesianLayerModel
    // If the view has no model yet, the left side is null and differs from the new series, so the
    // first load always animates; reloading identical series does not.
    val animateIn = currentChartModel?.series != newChartModel.series

    setModel(
        model = model.chartModel,
        animateIn = animateIn,
    )

    horizontalDimensions.clear()
    // A given scroll restores that absolute pixel offset; null scrolls to the end, so the newest
    // values are shown.
    initScroll = if (scroll != null) {
        Scroll.Absolute.pixels(scroll)
    } else {
        Scroll.Absolute.End
    }
    marker = model.clickableMarker
    chart.persistentMarkers = model.persistentMarkers
    // The wrapped start axis is created after its value formatter has been assigned above.
    chart.startAxis = FoVerticalAxis.createFrom(startAxis)
    firstLine.backgroundShader = model.lineBottomBackground
    addAutoScaleMaxYListener()
    bottomChartOffset = model.bottomChartOffset
    forceToLtr = true
}

/**
 * Same flow as setSingleLineModel, plus an end axis and a second line whose settings come from
 * line2Settings.
 */
fun FoCartesianChartView.setTwoLineModel(
    model: TwoLineChartModel,
    scroll: Float?,
) {
    val chart = chart!!
    val lineLayer = chart.layers.first() as LineCartesianLayer
    val bottomAxis = chart.bottomAxis as HorizontalAxis<AxisPosition.Horizontal.Bottom>
    val startAxis = chart.startAxis as VerticalAxis<AxisPosition.Vertical.Start>
    val endAxis = chart.endAxis as VerticalAxis<AxisPosition.Vertical.End>

    bottomAxis.valueFormatter = model.bottomValueFormatter
    startAxis.valueFormatter = model.startValueFormatter
    startAxis.label = startAxis.label?.copy(color = model.line1Settings.color)
    endAxis.valueFormatter = model.endValueFormatter
    endAxis.label = endAxis.label?.copy(color = model.line2Settings.color)
    lineLayer.axisValueOverrider = model.axisValuesOverrider

    val newChartModel = model.chartModel.models.first() as LineCartesianLayerModel
    val currentChartModel = this.model?.models?.first() as? LineCartesianLayerModel
    val animateIn = currentChartModel?.series != newChartModel.series

    setModel(
        model = model.chartModel,
        animateIn = animateIn,
    )

    horizontalDimensions.clear()
    initScroll = if (scroll != null) {
        Scroll.Absolute.pixels(scroll)
    } else {
        Scroll.Absolute.End
    }
    keepMarkerTouchOnActionUp = true
    marker = model.clickableMarker

    // The line provider must give lines 0 and 1. Their background shaders are cleared, so neither line
    // fills the area below it.
    val firstLine = lineLayer.lineProvider.getLine(0, model.chartModel.extraStore)
    val line1Settings = model.line1Settings
    firstLine.backgroundShader = null
    // A null linePoint leaves the line with no point provider, so no point shapes are set for it.
    firstLine.pointProvider = line1Settings.linePoint?.let { LineCartesianLayer.PointProvider.single(it) }
    firstLine.shader = line1Settings.lineShader

    val secondLine = lineLayer.lineProvider.getLine(1, model.chartModel.extraStore)
    val line2Settings = model.line2Settings
    secondLine.backgroundShader = null
    secondLine.pointProvider = line2Settings.linePoint?.let { LineCartesianLayer.PointProvider.single(it) }
    secondLine.shader = line2Settings.lineShader

    // The decoration list is replaced rather than added to, so repeated calls keep exactly one
    // decoration, built from the current model.
    chart.decorations = listOf(
        ChartDecorationBuilder.creteStartEndLineDecoration(
            chart = chart,
            model = newChartModel,
        )
    )

    chart.startAxis = FoVerticalAxis.createFrom(startAxis)
    // Both vertical axes are wrapped only after their formatters and label colors have been set.
    chart.endAxis = FoVerticalAxis.createFrom(endAxis)
    addAutoScaleMaxYListener()
    bottomChartOffset = model.bottomChartOffset
    forceToLtr = true
}
