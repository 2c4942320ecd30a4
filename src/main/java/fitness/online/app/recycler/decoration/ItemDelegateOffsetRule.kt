package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Decides the space below an item from the item and the one after it (null for the last item).
 * Null means the rule does not apply.
 */
fun interface ItemDelegateOffsetRule {
    fun getBottomOffset(item: AdapterDelegateItem, nextItem: AdapterDelegateItem?): Int?
}
