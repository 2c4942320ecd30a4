/*
 * Picks the items the header delegate draws: only instances of MuscleGroupHeaderItemDelegate
 * qualify, and the list and index arguments are never read.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

object HeaderCellItemMatcher : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {
    override fun invoke(item: AdapterDelegateItem, items: List<AdapterDelegateItem>, index: Int): Boolean =
        item is MuscleGroupHeaderItemDelegate
}
