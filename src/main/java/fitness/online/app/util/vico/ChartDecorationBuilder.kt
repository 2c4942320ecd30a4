/*
 * Builds the decoration that setTwoLineModel installs: a StartEndLineDecoration tied to the chart
 * and its line-layer model, drawn with a LineComponent that is transparent and 2 dp thick.
 */
package fitness.online.app.util.vico

import android.graphics.Color
import com.patrykandpatrick.vico.core.cartesian.CartesianChart
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.common.component.LineComponent
import fitness.online.app.util.vico.decorations.StartEndLineDecoration

object ChartDecorationBuilder {

    /**
     * The decoration is built around the model passed in, so setTwoLineModel builds a new one on
     * every call rather than reusing the old one.
     */
    fun creteStartEndLineDecoration(
        chart: CartesianChart,
        model: LineCartesianLayerModel,
    ): StartEndLineDecoration {
        return StartEndLineDecoration(
            model = model,
            chart = chart,
            line = LineComponent(
                color = Color.TRANSPARENT,
                thicknessDp = 2f,
            )
        )
    }

}
