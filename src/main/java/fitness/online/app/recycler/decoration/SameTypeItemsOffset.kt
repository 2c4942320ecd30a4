package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Puts [bottomOffset] pixels below an item when the next item is of the same type.
 */
class SameTypeItemsOffset(
    private val bottomOffset: Int,
) : ItemDelegateOffsetRule {

    override fun getBottomOffset(item: AdapterDelegateItem, nextItem: AdapterDelegateItem?): Int? =
        if (nextItem != null && item::class == nextItem::class) bottomOffset else null
}
