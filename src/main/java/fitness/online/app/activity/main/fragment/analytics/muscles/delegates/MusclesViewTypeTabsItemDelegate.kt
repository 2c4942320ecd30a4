/*
 * Builds the adapter delegate for the list/chart selector row. A listener on the row's TabLayout
 * maps the selected tab's position to a MuscleChartsViewType and passes it to onViewTypeChanged.
 * The bind step leaves the views unchanged.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import com.google.android.material.tabs.TabLayout

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleChartsViewType
import fitness.online.app.databinding.ItemMusclesViewTypeBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun musclesViewTypeSelectionItemDelegate(
    onViewTypeChanged: (MuscleChartsViewType) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> = adapterDelegateWithBind<MusclesViewTypeSelectionDelegateItem, ItemMusclesViewTypeBinding>(
    block = {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab ends the call early through the elvis return, so onViewTypeChanged is not
            // called.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The second tab shows the chart, every other tab the list
                val viewType = when (tab?.position ?: return) {
                    0 -> MuscleChartsViewType.LIST
                    1 -> MuscleChartsViewType.CHART
                    else -> MuscleChartsViewType.LIST
                }
                onViewTypeChanged(viewType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            // Tapping the tab that is already selected sends no view type.
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    },
    bind = {
        Unit
    },
)
