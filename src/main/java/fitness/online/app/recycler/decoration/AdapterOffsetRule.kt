package fitness.online.app.recycler.decoration

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Space to put above the items the rule applies to.
 */
interface AdapterOffsetRule {
    val offset: Int

    fun appliesTo(item: AdapterDelegateItem): Boolean
}

fun adapterOffsetRule(offset: Int, appliesTo: (AdapterDelegateItem) -> Boolean): AdapterOffsetRule =
    object : AdapterOffsetRule {
        override val offset: Int = offset
        override fun appliesTo(item: AdapterDelegateItem): Boolean = appliesTo(item)
    }
