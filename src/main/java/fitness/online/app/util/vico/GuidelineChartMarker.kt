package fitness.online.app.util.vico

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.common.component.LineComponent

/**
 * Marker that draws only a vertical guideline through the layer at each target's x. No label and
 * no point indicator are drawn.
 */
class GuidelineChartMarker(
    private val guideline: LineComponent,
) : CartesianMarker {

    override fun draw(context: CartesianDrawContext, targets: List<CartesianMarker.Target>) {
        val bounds = context.layerBounds
        // Targets sharing one x would draw the same line twice, so each x is drawn once.
        targets
            .map { it.canvasX }
            .distinct()
            .forEach { x ->
                guideline.drawVertical(
                    context = context,
                    top = bounds.top,
                    bottom = bounds.bottom,
                    centerX = x,
                )
            }
    }
}
