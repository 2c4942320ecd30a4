package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import androidx.annotation.StringRes
import com.google.android.material.tabs.TabLayout
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.databinding.ItemWidgetMuscleAnalyticsModelBinding
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The string resource doubles as the tab id, and the period tag is what onTabSelected reads back.
 */
private fun TabLayout.addPeriodTab(
    @StringRes resId: Int,
    period: MusclesAnalyticsPeriod,
) = addTab(newTab().apply {
    id = resId
    text = context.getString(resId)
    tag = period
})

fun widgetMuscleAnalyticsModelDelegate(
    muscleModelViewManager: MuscleModelViewManager,
    onPeriodSelect: (MusclesAnalyticsPeriod) -> Unit,
) = adapterDelegateWithBind<WidgetMuscleAnalyticsModelDelegateItem, ItemWidgetMuscleAnalyticsModelBinding>(
    block = {
        val tabSelector = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab in this layout must carry a MusclesAnalyticsPeriod tag, or selecting
                // it throws.
                val period = tab.tag as? MusclesAnalyticsPeriod
                    ?: error("TabLayout.Tab.tag must be MusclesAnalyticsPeriod for analytics widget tabs")
                // Only report a period that differs from the one currently shown
                if (period != binding.tab.tag as? MusclesAnalyticsPeriod) {
                    onPeriodSelect(period)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        }
        binding.tab.addOnTabSelectedListener(tabSelector)
    },
    bind = {
        binding.tab.tag = item.selectedPeriod
    },
)
