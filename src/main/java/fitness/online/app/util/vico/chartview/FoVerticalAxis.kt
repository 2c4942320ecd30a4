package fitness.online.app.util.vico.chartview

import com.patrykandpatrick.vico.core.cartesian.axis.AxisPosition
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis

/**
 * The vertical axes of a [FoCartesianChartView]. A vertical axis keeps the widest label it has
 * measured; the view takes a fresh copy for every new model, so the labels of the new values are
 * measured anew.
 */
object FoVerticalAxis {

    /** A copy of [axis] with its components, layout and formatter, and no measured label width. */
    fun <P : AxisPosition.Vertical> createFrom(axis: VerticalAxis<P>): VerticalAxis<P> =
        object : VerticalAxis<P>(
            axis.position,
            axis.line,
            axis.label,
            axis.labelRotationDegrees,
            axis.horizontalLabelPosition,
            axis.verticalLabelPosition,
            axis.valueFormatter,
            axis.tick,
            axis.tickLengthDp,
            axis.guideline,
            axis.itemPlacer,
            axis.sizeConstraint,
            axis.titleComponent,
            axis.title,
        ) {}
}
