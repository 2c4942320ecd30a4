package fitness.online.app.util.vico.utils

import com.patrykandpatrick.vico.core.cartesian.data.ChartValues
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import fitness.online.app.util.vico.chartview.FoCartesianChartView

/**
 * After each drawing, lets the start and end axes of the shown line model reach only up to the
 * greatest value in sight. Replaces an earlier listener; does nothing while no line model is shown.
 */
fun FoCartesianChartView.addAutoScaleMaxYListener() {
    val model = model?.models?.firstOrNull() as? LineCartesianLayerModel ?: return
    onDrawListener = { context ->
        // No scale is computed while the chart values are Empty. The axis keeps its previous
        // start and end.
        if (context.chartValues != ChartValues.Empty) updateStartEndAxis(context.calcCurrentScale(model))
    }
}
