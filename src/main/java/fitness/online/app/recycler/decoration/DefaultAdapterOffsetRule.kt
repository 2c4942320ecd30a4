package fitness.online.app.recycler.decoration

import fitness.online.app.util.delegates.AdapterDelegateItemProvider
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Takes the offset of the first rule that applies to the item, so more specific rules go first.
 */
class DefaultAdapterOffsetRule(
    private vararg val rules: AdapterOffsetRule,
) : AdapterGetTopOffsetCallback {

    /**
     * The list the items come from, so a rule can see the item before the target and whether the
     * target is the last one; without it, every item counts as the first and the last.
     */
    var itemProvider: AdapterDelegateItemProvider? = null

    override fun getTopOffset(item: AdapterDelegateItem, position: Int): Int {
        val beforeItem = if (position > 0) itemProvider?.getItemAtPosition(position - 1) else null
        val isLastItem = itemProvider?.getItemAtPosition(position + 1) == null
        return rules.firstOrNull { it.shouldInterceptForOffset(beforeItem, item, isLastItem) }?.offset ?: 0
    }
}
