package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Puts the same [offset] above every item of the list.
 */
class SimpleItemsOffset(override val offset: Int) : AdapterOffsetRule {
    override fun appliesTo(item: AdapterDelegateItem): Boolean = true
}
