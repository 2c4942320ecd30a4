/*
 * Draws, under the chart layers, a horizontal line from the plot edge to each line series' first
 * point and from its last point to the opposite edge. drawUnderLayers computes a scroll-adjusted x
 * origin once, then for each series picks a colour, a vertical axis and two y positions.
 * entryXPosition turns entry x values into pixels from that origin.
 */
package fitness.online.app.util.vico.decorations

import android.graphics.RectF
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.decoration.Decoration
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.shader.ColorShader

class StartEndLineDecoration(
    val model: LineCartesianLayerModel,
    val chart: CartesianChart,
    val line: LineComponent,
) : Decoration {

    // Horizontal pixel position of the given entry, shifted by the offset.
    fun CartesianDrawContext.entryXPosition(
        entry: LineCartesianLayerModel.Entry,
        offset: Float,
    ): Float {
        val width = horizontalDimensions.xSpacing * layoutDirectionMultiplier
        // Entry x is counted from model.minX in steps of the gcd of x deltas: with minX 0, gcd 2
        // and xSpacing 30, an entry at x 6 lands 90 px from the offset, negated for right-to-left.
        var x = ((entry.x - model.minX) * width / model.getXDeltaGcd()).toFloat()
        x += offset
        return x
    }

    override fun drawOverLayers(context: CartesianDrawContext) {
        super.drawOverLayers(context)
    }

    override fun drawUnderLayers(context: CartesianDrawContext) {
        val bounds: RectF = context.layerBounds
        // The first layer must be a LineCartesianLayer, or the cast throws; its lineProvider gives
        // each series' styling.
        val lines = (chart.layers[0] as LineCartesianLayer).lineProvider
        val insetStartPx = context.horizontalDimensions.startPadding * context.layoutDirectionMultiplier
        val isLtr = context.isLtr
        // Start edge of the layer bounds plus the start padding, minus the current scroll, so the
        // drawn lines move with the chart.
        val offset = (if (isLtr) bounds.left else bounds.right) + insetStartPx - context.scroll
        model.series.forEachIndexed { index, entries ->
            val shader = lines.getLine(index, context.chartValues.model.extraStore).shader.let { if (it is ColorShader) it.color else null }
            // Series 0 is scaled on the start axis's y range; every other series uses the end
            // axis.
            val verticalAxisPosition =
                if (index == 0) AxisPosition.Vertical.Start else AxisPosition.Vertical.End

            // Only a solid ColorShader colour is reused; any other shader falls back to line.color.
            val line = line.copy(color = shader ?: line.color)
            // Each series needs at least one entry, since first() and last() throw on an empty
            // list.
            val firstEntry = entries.first()
            // In LTR the line runs from the left bound to the first point, in RTL from that point
            // to the right bound. Y is measured up from bounds.bottom: with range 0..100 and
            // height 200, y 25 sits 50 px up.
            line.drawHorizontal(context, if (isLtr) bounds.left else context.entryXPosition(firstEntry, offset), if (isLtr) context.entryXPosition(firstEntry, offset) else bounds.right, context.chartValues.getYRange(verticalAxisPosition).let { (bounds.bottom - (firstEntry.y - it.minY) / it.length * bounds.height()).toFloat() })

            val lastEntry = entries.last()
            // Mirrors the start line, spanning from the last point to the right bound in LTR, or
            // from the left bound to it in RTL.
            line.drawHorizontal(context, if (isLtr) context.entryXPosition(lastEntry, offset) else bounds.left, if (isLtr) bounds.right else context.entryXPosition(lastEntry, offset), context.chartValues.getYRange(verticalAxisPosition).let { (bounds.bottom - (lastEntry.y - it.minY) / it.length * bounds.height()).toFloat() })
        }
    }
}
