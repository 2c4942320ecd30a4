package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Space to put above the items the rule applies to.
 */
interface AdapterOffsetRule {
    val offset: Int

    fun appliesTo(item: AdapterDelegateItem): Boolean = false

    /**
     * Whether the offset goes above [targetItem], given the item before it (null for the first
     * item) and whether it is the last item. By default only [targetItem] counts.
     */
    fun shouldInterceptForOffset(
        beforeItem: AdapterDelegateItem?,
        targetItem: AdapterDelegateItem,
        isLastItem: Boolean
    ): Boolean = appliesTo(targetItem)
}

fun adapterOffsetRule(offset: Int, appliesTo: (AdapterDelegateItem) -> Boolean): AdapterOffsetRule =
    object : AdapterOffsetRule {
        override val offset: Int = offset
        override fun appliesTo(item: AdapterDelegateItem): Boolean = appliesTo(item)
    }
