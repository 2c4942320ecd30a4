/*
 * Row model for one pharmacy entry, which carries the current query so the row can highlight
 * matches in the name.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class HandbookPharmacyDelegateItem(
    override val id: Long,
    val name: String,
    val imageUrl: String,
    val searchQuery: String
) : AdapterDelegateItem {

    override fun getChangePayload(newItem: AdapterDelegateItem) = super.getChangePayload(newItem)
}
