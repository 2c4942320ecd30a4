package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod

/**
 * Reports the period of the selected tab of the muscle analytics widget to [onPeriodSelected].
 * Tabs without a [MusclesAnalyticsPeriod] tag are ignored, and reselecting the current tab does
 * not report the period again.
 */
class WidgetMuscleTabSelector(
    val holder: AdapterDelegateViewBindingViewHolder<*, *>,
    val onPeriodSelected: (Any?) -> Any?,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.tag as? MusclesAnalyticsPeriod)?.let { onPeriodSelected(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}

/**
 * Adds a tab titled [titleId] whose tag carries [period], read back by [WidgetMuscleTabSelector].
 */
fun TabLayout.addPeriodTab(titleId: Int, period: MusclesAnalyticsPeriod) {
    newTab().apply {
        id = titleId
        text = context.getString(titleId)
        tag = period
        addTab(this)
    }
}
