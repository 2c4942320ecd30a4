package fitness.online.app.recycler.data.dashboard

import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.view.charts.data.PieData

/**
 * @property chartData Map of [WorkoutStatisticPeriodType] to chart [PieData]
 */
data class WidgetPieData(
    val chartData: Map<WorkoutStatisticPeriodType, PieData>
)
