/*
 * Selects the divider delegate purely by item type: every SimpleDividerDelegateItem matches, and
 * the list and position arguments play no part in the decision.
 */
package fitness.online.app.recycler.holder.delegates

import fitness.online.app.recycler.data.commondelegateitems.SimpleDividerDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal object SimpleDividerItemMatcher : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {
    override fun invoke(item: AdapterDelegateItem, list: List<AdapterDelegateItem>, position: Int): Boolean {
        return item is SimpleDividerDelegateItem
    }
}
