/*
 * Holds the data for the list/chart selector row: its id and a selected MuscleChartsViewType.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleChartsViewType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MusclesViewTypeSelectionDelegateItem(
    override val id: String,
    val selectedViewType: MuscleChartsViewType,
) : AdapterDelegateItem
