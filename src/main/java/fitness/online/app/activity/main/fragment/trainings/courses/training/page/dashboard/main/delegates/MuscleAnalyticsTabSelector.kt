/*
 * Turns tab selections in the no-subscription row into period callbacks. The tab layout's own tag
 * holds the current period, so selecting that period again, including programmatically during
 * binding, is ignored.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.databinding.ItemMuscleAnalyticsModelNoSubscriptionBinding

internal class MuscleAnalyticsTabSelector(
    private val holder: AdapterDelegateViewBindingViewHolder<MuscleAnalyticsModelNoSubscriptionDelegateItem, ItemMuscleAnalyticsModelNoSubscriptionBinding>,
    private val onPeriodSelect: (MusclesAnalyticsPeriod) -> Unit
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tab without a period tag is a setup error and throws at once.
        val newPeriod =
            tab.tag as? MusclesAnalyticsPeriod
                ?: throw IllegalStateException("TabLayout.Tab.tag must be MusclesAnalyticsPeriod for no-subscription widget tabs")

        // E.g. with tag WEEK and MONTH tapped, the tag becomes MONTH and onPeriodSelect(MONTH)
        // runs. Selecting WEEK while the tag is WEEK does nothing.
        if (newPeriod != holder.binding.tabLayout.tag as? MusclesAnalyticsPeriod) {
            holder.binding.tabLayout.tag = newPeriod

            onPeriodSelect(newPeriod)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
