package fitness.online.app.recycler.decoration

import com.trimf.recycler.item.BaseItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Puts [bottomOffset] pixels below an item when the next item is of the same type.
 */
class SameTypeItemsOffset(
    private val bottomOffset: Int,
) : ItemDelegateOffsetRule {

    override fun getBottomOffset(item: AdapterDelegateItem, nextItem: AdapterDelegateItem?): Int? =
        if (nextItem != null && item::class == nextItem::class) bottomOffset else null

    /** The same rule for the rows of a UniversalAdapter. */
    fun getBottomOffset(item: BaseItem<*>, nextItem: BaseItem<*>?): Int? =
        if (nextItem != null && item::class == nextItem::class) bottomOffset else null
}
