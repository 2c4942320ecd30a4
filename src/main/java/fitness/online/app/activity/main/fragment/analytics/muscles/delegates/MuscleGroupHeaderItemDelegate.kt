/*
 * Header row model holding an Int id and a title string.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class MuscleGroupHeaderItemDelegate(
    override val id: Int,
    val title: String
) : AdapterDelegateItem
