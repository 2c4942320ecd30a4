package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.dashboard.WidgetWorkoutData

/**
 * A workout chart widget; a tap on a workout marker goes to [onWorkoutMarkerClickListener].
 */
@Deprecated("")
class WidgetWorkoutChartItem(
    data: WidgetWorkoutData,
    val onWorkoutMarkerClickListener: OnWorkoutMarkerClickListener
) : BaseItem<WidgetWorkoutData>(data)
