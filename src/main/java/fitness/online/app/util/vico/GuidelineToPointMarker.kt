package fitness.online.app.util.vico

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerValueFormatter
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.common.component.Component
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent

/**
 * Point marker whose guideline runs from the bottom of the layer up to the marked point only,
 * instead of through the whole layer. The label and indicator are drawn as by
 * [DefaultCartesianMarker], on top of the line.
 */
class GuidelineToPointMarker(
    private val line: LineComponent,
    label: TextComponent,
    valueFormatter: CartesianMarkerValueFormatter,
    labelPosition: LabelPosition,
    indicator: Component?,
    indicatorSizeDp: Float,
    guideline: LineComponent?,
) : DefaultCartesianMarker(
    label = label,
    valueFormatter = valueFormatter,
    labelPosition = labelPosition,
    indicator = indicator?.let { component -> { _: Int -> component } },
    indicatorSizeDp = indicatorSizeDp,
    guideline = guideline,
) {

    override fun draw(context: CartesianDrawContext, targets: List<CartesianMarker.Target>) {
        val bottom = context.layerBounds.bottom
        targets.forEach { target ->
            // Only line targets carry point positions; other targets get no guideline.
            (target as? LineCartesianLayerMarkerTarget)?.points?.forEach { point ->
                line.drawVertical(
                    context = context,
                    top = point.canvasY,
                    bottom = bottom,
                    centerX = target.canvasX,
                )
            }
        }
        super.draw(context, targets)
    }
}
