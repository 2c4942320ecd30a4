/*
 * A list item showing one label and value pair, keyed by both.
 */
package fitness.online.app.recycler.data.commondelegateitems

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ShareStatsDelegateItem(
    val label: String,
    val value: String
) : AdapterDelegateItem {

    /**
     * Label "Weight" and value "80" give "share_stats_delegate_item_Weight_80", so two items have
     * equal ids only when both fields match.
     */
    private val itemId =
        "share_stats_delegate_item_" + label + "_" + value

    override val id: String
        get() = itemId
}
