/*
 * Claims an item for the share stats delegate by type alone; the list and position arguments are
 * ignored, so every ShareStatsDelegateItem matches.
 */
package fitness.online.app.recycler.holder.delegates

import fitness.online.app.recycler.data.commondelegateitems.ShareStatsDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal object ShareStatsItemMatcher : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {
    override fun invoke(item: AdapterDelegateItem, list: List<AdapterDelegateItem>, position: Int): Boolean {
        return item is ShareStatsDelegateItem
    }
}
