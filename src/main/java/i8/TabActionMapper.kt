/*
 * Maps a selected TabLayout.Tab to a muscles-screen Action by looking up the tab's position in
 * items. Each item is a Pair whose first value is that tab's type. Kind 0 sends PieChartTabChanged
 * and any other kind sends PeriodTabChanged.
 */
package i8

import com.google.android.material.tabs.TabLayout

import fitness.online.app.activity.main.fragment.analytics.muscles.Action
import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleModelPeriodTab
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType

class TabActionMapper(
    val items: List<Any?>,
    val kind: Int,
    val onAction: (Action) -> Unit,
): (Any?) -> Any? {
    override fun invoke(
        input: Any?
    ): Any? {
        val tab: TabLayout.Tab = input as TabLayout.Tab
        when(kind) {
            0 -> {
                // items must follow the tabs' display order, e.g. tab position 1 reads
                // items[1].first; a position past the end throws IndexOutOfBoundsException.
                val chartType: MusclePieChartType = (items[tab.position] as Pair<*, *>).first as MusclePieChartType
                onAction(Action.PieChartTabChanged(chartType))
            }

            else -> {
                val periodTab: MuscleModelPeriodTab = (items[tab.position] as Pair<*, *>).first as MuscleModelPeriodTab
                onAction(Action.PeriodTabChanged(periodTab))
            }
        }
        return Unit
    }
}
