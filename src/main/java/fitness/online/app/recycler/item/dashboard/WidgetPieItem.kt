package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.data.dashboard.WidgetPieData
import fitness.online.app.recycler.decoration.widget_background.HighlightedTabsWidgetItem

/**
 * A pie chart widget with one tab per statistics period. Without a subscription the chart is
 * locked and a tap goes to [onSubscriptionClick].
 */
@Deprecated("")
class WidgetPieItem(
    data: WidgetPieData,
    val widgetType: WidgetType,
    val hasSubscription: Boolean,
    var currentPeriodType: WorkoutStatisticPeriodType,
    val onSubscriptionClick: (() -> Unit)?
) : BaseItem<WidgetPieData>(data), HighlightedTabsWidgetItem {

    var selectedTabIndex = R.drawable.bg_tab_bar_item

    override fun setTabBackground(selectedTabIndex: Int) {
        this.selectedTabIndex = selectedTabIndex
    }
}
