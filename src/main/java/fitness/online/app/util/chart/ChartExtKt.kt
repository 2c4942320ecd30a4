/*
 * Maps a Float's sign to an indicator arrow; zero and NaN fall through to None.
 */
package fitness.online.app.util.chart

import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorArrowType

fun Float.toArrowType() = when {
    this > 0 -> IndicatorArrowType.Up
    this < 0 -> IndicatorArrowType.Down
    else -> IndicatorArrowType.None
}
