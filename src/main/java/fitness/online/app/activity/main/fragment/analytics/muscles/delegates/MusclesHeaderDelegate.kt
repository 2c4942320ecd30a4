/*
 * Renders the muscles analytics header in an adapter-delegate list: two tab rows (period and
 * pie-chart type), a muscle model view and a widget switch. User input goes out only as Action
 * values through onAction, with each tab position turned into an enum constant by index. Item data
 * comes in through bind, which sets visibility, model state, markers, the switch and both selected
 * tabs. The private addTabs helper builds each tab row and its listener.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import androidx.core.view.isVisible

import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.Action
import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleModelPeriodTab
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * Shows or hides the model view, its label and its switch as one group, so none of the three is
 * left visible without the others when the model is unsupported.
 */
private fun ItemMusclesHeaderViewBinding.setWidgetsVisibility(visible: Boolean) {
    viewMuscleModel.isVisible = visible
    tvWidget.isVisible = visible
    switchWidget.isVisible = visible
}

fun musclesHeaderDelegate(
    muscleModelViewManager: MuscleModelViewManager,
    onAction: (Action) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MusclesHeaderDelegateItem, ItemMusclesHeaderViewBinding>(
        block = {
            muscleModelViewManager.invoke(this)
            // The tabs follow the order of their enums, so a tab's position is its constant's
            // ordinal.
            binding.periodTabLayout.addTabs(R.string.pie_graph_tab_last, R.string.pie_graph_tab_week, R.string.pie_graph_tab_month, R.string.pie_graph_tab_all) {
                // Selecting the third period tab gives position 2, which maps to entries[2]; the
                // chart-type row below maps positions to MusclePieChartType the same way.
                onAction(Action.PeriodTabChanged(MuscleModelPeriodTab.entries[it]))
            }
            binding.chartTypeTabLayout.addTabs(R.string.muscles_tab_standard, R.string.muscles_tab_extended, R.string.muscles_tab_all) {
                onAction(Action.PieChartTabChanged(MusclePieChartType.entries[it]))
            }

            binding.switchWidget.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Every check or uncheck of the switch sends its new state as
                    // SetMuscleModelWidgetEnabled.
                    onAction(Action.SetMuscleModelWidgetEnabled(true))
                } else {
                    onAction(Action.SetMuscleModelWidgetEnabled(false))
                }
            }
        },
        bind = {
            binding.setWidgetsVisibility(item.isMuscleModelSupported)
            binding.viewMuscleModel.setState(item.muscleModelViewState)
            binding.viewMuscleModel.setMarkers(item.muscleModelMarkers)
            binding.switchWidget.isChecked = item.isMuscleModelWidgetChecked
            binding.periodTabLayout.selectTab(binding.periodTabLayout.getTabAt(item.selectedPeriodTabIndex))
            binding.chartTypeTabLayout.selectTab(binding.chartTypeTabLayout.getTabAt(item.selectedPieChartTabIndex))
        },
    )

/** Adds one tab a title, in order, and reports the position of a newly selected tab. */
private fun TabLayout.addTabs(vararg titles: Int, onSelected: (Int) -> Unit) {
    // Tabs are added unselected and before the listener is attached, so creating them calls
    // onSelected for none of them.
    titles.forEach { addTab(newTab().setText(it), false) }
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab.position)
        // Only a change of selection is reported; unselecting a tab or tapping the current one
        // again sends nothing.
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}
