/*
 * Decides which AdapterDelegateItem types count as highlighted dashboard widgets. One private
 * extension property in the companion holds the seven-type check. The list filter used by
 * WidgetBackgroundDecorationDelegate and the single-item test used by
 * HighlightedTabsBackgroundApplier both go through it, so the two always agree on which items
 * alternate.
 */
package fitness.online.app.recycler.decoration.widget_background

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetRecommendationDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartLockedDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class HighlightedWidgetsBackgroundUtilDelegate {

    /**
     * Input order is kept, and the parity of each item's index in this result sets its row color.
     */
    fun filterHighlightedItems(items: List<AdapterDelegateItem>): List<AdapterDelegateItem> {
        return items.filter { item ->
            item.isHighlightedWidget
        }
    }

    fun isHighlightedWidgetItem(item: AdapterDelegateItem): Boolean {
        return item.isHighlightedWidget
    }

    companion object {
        /**
         * Adding or removing a type here changes both the tab drawables and the row backgrounds.
         * Being private, it is reachable only through the two methods above.
         */
        private val AdapterDelegateItem.isHighlightedWidget: Boolean
            get() {
                // The check goes by runtime type only. DashboardTitleDelegateItem is not in it, so
                // titles are never counted.
                return this is WidgetRecommendationDelegateItem ||
                        this is TrainingCalendarDelegateItem ||
                        this is WidgetMeasurementDelegateItem ||
                        this is WidgetPieDelegateItem ||
                        this is WidgetExerciseHistoryDelegateItem ||
                        this is WidgetWorkoutChartDelegateItem ||
                        this is WidgetWorkoutChartLockedDelegateItem
            }
    }
}
