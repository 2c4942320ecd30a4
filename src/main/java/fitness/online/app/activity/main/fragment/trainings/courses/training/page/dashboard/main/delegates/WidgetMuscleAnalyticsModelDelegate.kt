/*
 * Builds the adapter delegate for the muscle analytics widget, which shows a muscle model view
 * above a row of period tabs. The setup block adds the four period tabs only while the tab layout
 * is empty and attaches a listener that reports user-chosen periods. The bind step pushes the
 * item's loading state, marker settings and markers into the model view, then selects the tab for
 * the item's period. The tab layout's tag holds the period currently shown, and both the bind step
 * and the listener read it, so that selecting a tab from bind is not reported back as a user
 * choice.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.databinding.ItemWidgetMuscleAnalyticsModelBinding
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.view.widget.MuscleModelView

/**
 * The manager is handed to the model view on every bind, and onPeriodSelect receives only periods
 * the user picks that differ from the bound one.
 */
fun widgetMuscleAnalyticsModelDelegate(
    muscleModelViewManager: MuscleModelViewManager,
    onPeriodSelect: (MusclesAnalyticsPeriod) -> Unit,
) = adapterDelegateWithBind<WidgetMuscleAnalyticsModelDelegateItem, ItemWidgetMuscleAnalyticsModelBinding>(
    block = {
        // Tabs follow the period enum's order, so a period's ordinal is its tab position.
        if (binding.tabLayout.tabCount == 0) {
            binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_last, MusclesAnalyticsPeriod.LAST_WORKOUT)
            binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_week, MusclesAnalyticsPeriod.WEEK)
            binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_month, MusclesAnalyticsPeriod.MONTH)
            binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_all, MusclesAnalyticsPeriod.ALL_TIME)
        }
        val tabSelector = object : TabLayout.OnTabSelectedListener {
            // Tapping the tab that is already selected does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab must carry its period as its tag, because a tab without one makes
                // error throw an IllegalStateException.
                val period = tab.tag as? MusclesAnalyticsPeriod
                    ?: error("TabLayout.Tab.tag must be MusclesAnalyticsPeriod for analytics widget tabs")
                // Only report a period that differs from the one currently shown
                if (period != binding.tabLayout.tag as? MusclesAnalyticsPeriod) {
                    // For example, if WEEK is bound and the user taps MONTH, the tag still holds
                    // WEEK, so MONTH is reported. The tag is not updated here, so it keeps WEEK
                    // until the next bind sets the new period.
                    onPeriodSelect(period)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelector)
    },
    bind = {
        binding.muscleModelView.setMuscleModelWidgetManager(muscleModelViewManager)
        binding.muscleModelView.setState(
            if (!item.isMuscleModelInitialized) MuscleModelView.State.LOADING
            else MuscleModelView.State.UNLOCKED
        )
        binding.muscleModelView.setMuscleNamesEnabled(item.isMuscleMarkersEnabled)
        binding.muscleModelView.setMarkers(item.muscleAnalyticsMarkers)
        // The tag is set before selecting, so the listener does not report the bound period.
        binding.tabLayout.tag = item.selectedPeriod
        binding.tabLayout.getTabAt(item.selectedPeriod.ordinal)?.select()
    },
)
