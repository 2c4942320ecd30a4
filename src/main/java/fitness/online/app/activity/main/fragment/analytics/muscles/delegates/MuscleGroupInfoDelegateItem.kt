/*
 * Info-row item carrying a title plus the id that AdapterDelegateItem requires;
 * InfoCellItemMatcher routes it to the info delegate.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MuscleGroupInfoDelegateItem(
    override val id: String,
    val title: String
) : AdapterDelegateItem
