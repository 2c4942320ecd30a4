package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Takes the offset of the first rule that applies to the item, so more specific rules go first.
 */
class DefaultAdapterOffsetRule(
    private vararg val rules: AdapterOffsetRule,
) : AdapterGetTopOffsetCallback {

    override fun getTopOffset(item: AdapterDelegateItem, position: Int): Int =
        rules.firstOrNull { it.appliesTo(item) }?.offset ?: 0
}
