package fitness.online.app.util.vico.utils

import android.graphics.Canvas
import android.graphics.RectF
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasureContext
import com.patrykandpatrick.vico.core.cartesian.HorizontalDimensions
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.common.DrawContext
import com.patrykandpatrick.vico.core.common.Point

/**
 * The context a [fitness.online.app.util.vico.chartview.FoCartesianChartView] draws in: its
 * measure context, the canvas, the chart's layer bounds and the current scroll.
 */
class FoCartesianDrawContext(
    override var canvas: Canvas,
    measureContext: CartesianMeasureContext,
    override val markerTouchPoint: Point?,
    override val horizontalDimensions: HorizontalDimensions,
    override val layerBounds: RectF,
    override val scroll: Float,
    override val zoom: Float,
) : CartesianDrawContext, CartesianMeasureContext by measureContext {

    override fun withOtherCanvas(canvas: Canvas, block: (DrawContext) -> Unit) {
        val original = this.canvas
        this.canvas = canvas
        block(this)
        this.canvas = original
    }
}

/**
 * The greatest y among the entries of [model] that are in sight at the current scroll, or the
 * model's greatest y when none is.
 */
fun FoCartesianDrawContext.calcCurrentScale(model: LineCartesianLayerModel): Double {
    val xSpacing = horizontalDimensions.xSpacing
    val xStep = chartValues.xStep
    if (xSpacing <= 0f || xStep <= 0.0) return model.maxY
    val firstX = chartValues.minX + (scroll - horizontalDimensions.startPadding) / xSpacing * xStep
    val lastX = firstX + layerBounds.width() / xSpacing * xStep
    return model.series.flatten()
        .filter { it.x in firstX..lastX }
        .maxOfOrNull { it.y }
        ?: model.maxY
}
