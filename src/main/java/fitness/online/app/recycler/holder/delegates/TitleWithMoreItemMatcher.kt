/*
 * Claims an item for the title-with-more delegate only when it is a TitleWithMoreDelegateItem; the
 * list and position are ignored.
 */
package fitness.online.app.recycler.holder.delegates

import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

object TitleWithMoreItemMatcher : (AdapterDelegateItem, List<AdapterDelegateItem>, /*adapterPos*/ Int) -> Boolean by ({ item, _, _ ->
    item is TitleWithMoreDelegateItem
})
