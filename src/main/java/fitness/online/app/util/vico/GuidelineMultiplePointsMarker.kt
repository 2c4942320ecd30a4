/*
 * Replaces DefaultCartesianMarker's drawing entirely, because draw never calls the base version.
 * For each marker target it draws the full-height line from [line], then each point's indicator
 * and its recolored label. From the base class it reads only label, indicator and indicatorSizeDp;
 * the vertical line comes from this class's own field.
 */
package fitness.online.app.util.vico

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawContext
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerValueFormatter
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.common.HorizontalPosition
import com.patrykandpatrick.vico.core.common.VerticalPosition
import com.patrykandpatrick.vico.core.common.component.Component
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.ShapeComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import java.text.DecimalFormat

/**
 * Marker for charts with several lines: a guideline through the whole layer at the marked x, and
 * one label above each line's point there, showing that point's y formatted by [decimalFormat].
 * Each label's background takes the color of its point's line.
 */
class GuidelineMultiplePointsMarker(
    private val line: LineComponent,
    private val decimalFormat: DecimalFormat,
    label: TextComponent,
    valueFormatter: CartesianMarkerValueFormatter,
    labelPosition: LabelPosition,
    indicator: ((Int) -> Component)?,
    indicatorSizeDp: Float,
    guideline: LineComponent?,
) : DefaultCartesianMarker(
    label = label,
    valueFormatter = valueFormatter,
    labelPosition = labelPosition,
    indicator = indicator,
    indicatorSizeDp = indicatorSizeDp,
    guideline = guideline,
) {

    override fun draw(context: CartesianDrawContext, targets: List<CartesianMarker.Target>) {
        // Read once, so every target's line spans the same top and bottom.
        val bounds = context.layerBounds
        // Targets that are not line targets get the vertical line but no indicators or labels.
        targets.forEach { target ->
            line.drawVertical(
                context = context,
                top = bounds.top,
                bottom = bounds.bottom,
                centerX = target.canvasX,
            )
            (target as? LineCartesianLayerMarkerTarget)?.points?.forEach { point ->
                val halfIndicatorSize = context.dpToPx(indicatorSizeDp) / 2
                // The indicator is built from the point's color and drawn in a square of
                // indicatorSizeDp centered on the point. With 8 dp at density 2 the square is 16
                // px, spanning 8 px on each side. With no indicator, nothing is drawn here.
                indicator?.invoke(point.color)?.draw(
                    context,
                    target.canvasX - halfIndicatorSize,
                    point.canvasY - halfIndicatorSize,
                    target.canvasX + halfIndicatorSize,
                    point.canvasY + halfIndicatorSize,
                    1f,
                )
                // Only a ShapeComponent background can be recolored. Copying leaves the shared
                // label unchanged, so every point starts again from the original background.
                val background = label.background
                val pointLabel = if (background is ShapeComponent) {
                    label.copy(background = background.copy(color = point.color))
                } else {
                    label
                }
                // Drawn after the indicator, so it lies on top of it. The text comes from
                // decimalFormat, not from the marker's valueFormatter.
                pointLabel.draw(
                    context = context,
                    text = decimalFormat.format(point.entry.y),
                    x = target.canvasX,
                    // The label's bottom margin keeps it off the point.
                    y = point.canvasY,
                    horizontalPosition = HorizontalPosition.Center,
                    verticalPosition = VerticalPosition.Top,
                )
            }
        }
    }
}
