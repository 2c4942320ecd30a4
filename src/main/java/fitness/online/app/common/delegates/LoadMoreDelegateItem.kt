/*
 * List item model for a load-more row, shown through delegate adapters.
 */
package fitness.online.app.common.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class LoadMoreDelegateItem(
    val title: String?,
    val isClickable: Boolean
) : AdapterDelegateItem {

    /**
     * A null title falls back to the class name, so all untitled items share one id.
     */
    override val id: String = title ?: LoadMoreDelegateItem::class.simpleName ?: ""
}
