/*
 * Works on BaseItem recycler items. It picks out seven highlighted dashboard item types and gives
 * each one that implements HighlightedTabsWidgetItem an alternating tab drawable, chosen by its
 * position in the filtered list. WidgetBackgroundDecoration uses the same filter, so tab drawables
 * and row backgrounds alternate in step.
 */
package fitness.online.app.recycler.decoration.widget_background

import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.recycler.item.dashboard.TrainingDashboardRecommendationItem
import fitness.online.app.recycler.item.dashboard.WidgetExerciseHistoryItem
import fitness.online.app.recycler.item.dashboard.WidgetMeasurementItem
import fitness.online.app.recycler.item.dashboard.WidgetPieItem
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutChartItem
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutLockedItem

class HighlightedWidgetsBackgroundUtil {

    /**
     * Input order is kept. Any type outside the seven is dropped, including widget titles, so a
     * result index counts highlighted items only.
     */
    fun filterHighlightedItems(items: List<BaseItem<*>>): List<BaseItem<*>> {
        return items.filter { item ->
            item is TrainingDashboardRecommendationItem ||
                    item is TrainingDashboardCalendarItem ||
                    item is WidgetMeasurementItem ||
                    item is WidgetPieItem ||
                    item is WidgetExerciseHistoryItem ||
                    item is WidgetWorkoutChartItem ||
                    item is WidgetWorkoutLockedItem
        }
    }

    fun setTabsBackgroundIfHighlighted(items: List<BaseItem<*>>) {
        val highlightedItems = filterHighlightedItems(items)
        var i = -1

        highlightedItems.forEach {
            // The counter is raised before use, so the first highlighted item is index 0.
            i++

            if (it is HighlightedTabsWidgetItem) {
                val tabBackground = if (i % 2 == 0) {
                    R.drawable.bg_tab_bar_item
                } else {
                    R.drawable.bg_tab_bar_item_white
                }
                // This changes the item in place, while HighlightedTabsBackgroundApplier makes
                // copies instead.
                it.setTabBackground(tabBackground)
            }
        }
    }
}
