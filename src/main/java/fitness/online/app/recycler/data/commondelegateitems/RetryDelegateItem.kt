/*
 * A list item with a title and retry text, keyed by its title.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class RetryDelegateItem(
    val title: String,
    val retryText: String
) : AdapterDelegateItem {
    /**
     * The id is "retry_" plus the title's hash code, so items with equal titles share an id even
     * when their retry texts differ.
     */
    private val itemId = "retry_" + title.hashCode()

    override val id: String
        get() = itemId
}
