package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.recycler.data.dashboard.WidgetMuscleAnalyticsModelData

@Deprecated("")
class WidgetMuscleAnalyticsModelItem(
    data: WidgetMuscleAnalyticsModelData,
    val muscleModelViewManager: MuscleModelViewManager,
    val onPeriodSelect: (MusclesAnalyticsPeriod) -> Unit
) : BaseItem<WidgetMuscleAnalyticsModelData>(data) {
    // Only one such item exists in a list, so the class gives a fixed id
    override fun getId(): Long {
        // The class's hash ignores data, so data changes never change the id; it is not kept
        // across process runs.
        return this::class.java.hashCode().toLong()
    }
}
