/*
 * Carries what a measurement chart shows: three summary figures plus lists of values, ids, dates
 * and chart points.
 */
package fitness.online.app.data.domain.chart.model

import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import java.time.Instant

data class MeasurementsDataModel(
    val currentValue: Float,
    val progressValue: Float,
    val lastDiffValue: Float,
    val values: List<Float>,
    val valuesIds: List<Long>,
    val dates: List<Instant>,
    val measurements: List<MeasurementChartPoint>

)
