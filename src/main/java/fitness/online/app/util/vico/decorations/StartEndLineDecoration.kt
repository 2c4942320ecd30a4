package fitness.online.app.util.vico.decorations

import android.graphics.RectF
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.data.getXDeltaGcd
import com.patrykandpatrick.vico.core.cartesian.decoration.Decoration
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.shader.ColorShader

/**
 * Behind the chart, draws a horizontal line at each series' first-entry height from the start edge
 * to that entry, and one at its last-entry height from that entry to the end edge.
 */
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
        val width = horizontalDimensions.a() * e()
        var x = ((entry.x - model.d) * width / model.a.getXDeltaGcd()).toFloat()
        x += offset
        return x
    }

    override fun onDrawAboveChart(context: CartesianDrawContext, bounds: RectF) {
        super.onDrawAboveChart(context, bounds)
    }

    override fun onDrawBehindChart(context: CartesianDrawContext, bounds: RectF) {
        // The first layer must be a LineCartesianLayer with at least one line per series, or the
        // cast or index throws.
        val lines = (chart.layers[0] as LineCartesianLayer).lines
        val insetStartPx = context.horizontalDimensions.d() * context.e()
        val isLtr = context.d()
        val offset = bounds.getStart(isLtr) + insetStartPx - context.j()
        model.series.forEachIndexed { index, entries ->
            val shader = lines[index].shader.let { if (it is ColorShader) it.a else null }
            // Series 0 is scaled against the start axis; every other series uses the end axis.
            val verticalAxisPosition =
                if (index == 0) AxisPosition.Vertical.Start else AxisPosition.Vertical.End

            // Only a solid ColorShader colour is reused; any other shader falls back to line.b().
            line.color = shader ?: line.b()
            // first() and last() throw on an empty series.
            val firstEntry = entries.first()
            LineComponent.e(line, context, if (isLtr) bounds.left else context.entryXPosition(firstEntry, offset), if (isLtr) context.entryXPosition(firstEntry, offset) else bounds.right, context.chartValues.getYRange(verticalAxisPosition).let { bounds.bottom - (firstEntry.y - it.b()) / it.length * bounds.height() })

            val lastEntry = entries.last()
            LineComponent.e(line, context, if (isLtr) context.entryXPosition(lastEntry, offset) else bounds.left, if (isLtr) bounds.right else context.entryXPosition(lastEntry, offset), context.chartValues.getYRange(verticalAxisPosition).let { bounds.bottom - (lastEntry.y - it.b()) / it.length * bounds.height() })
        }
    }
}
