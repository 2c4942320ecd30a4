/*
 * Builds the list row that shows muscle analytics without a subscription: an image, four period
 * tabs and subscribe targets. Setup adds the tabs and wires the tab selector and click listeners.
 * Binding shows the item's image and selects its period's tab without reporting that selection
 * back.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.R
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.databinding.ItemMuscleAnalyticsModelNoSubscriptionBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun muscleAnalyticsModelNoSubscriptionDelegate(
    onNoSubscriptionClick: () -> Unit,
    onPeriodSelect: (MusclesAnalyticsPeriod) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<MuscleAnalyticsModelNoSubscriptionDelegateItem, ItemMuscleAnalyticsModelNoSubscriptionBinding>(
        {
            // Tabs are added only while the layout is empty, so the four periods are not
            // duplicated. Both the loop in binding and the selector read each tab's period from
            // its tag.
            if (binding.tabLayout.tabCount == 0) {
                binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_last, MusclesAnalyticsPeriod.LAST_WORKOUT)
                binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_week, MusclesAnalyticsPeriod.WEEK)
                binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_month, MusclesAnalyticsPeriod.MONTH)
                binding.tabLayout.addPeriodTab(R.string.pie_graph_tab_all, MusclesAnalyticsPeriod.ALL_TIME)
            }
            // The selector treats the layout's tag as the current period and calls onPeriodSelect
            // only when a tab with a different period is picked.
            val tabSelector = MuscleAnalyticsTabSelector(this, onPeriodSelect)

            binding.tabLayout.addOnTabSelectedListener(tabSelector)

            // The whole row, the button and its container all lead to the same subscription
            // callback.
            itemView.setOnClickListener { onNoSubscriptionClick() }
            binding.subscribeButton.setOnClickListener { onNoSubscriptionClick() }
            binding.subscribeContainer.setOnClickListener { onNoSubscriptionClick() }
        },
        {
            binding.image.setImageResource(item.imageResId)

            val tabs = binding.tabLayout

            // The tag is set before selecting so that the listener does not report the bound period as a user choice
            tabs.tag = item.selectedPeriod

            // Selects the first tab whose tag equals the bound period. If no tab matches, the
            // current selection stays.
            for (index in 0 until tabs.tabCount) {
                val tab = tabs.getTabAt(index)
                if (tab != null && tab.tag == item.selectedPeriod) {
                    tab.select()
                    break
                }
            }
        }
    )
