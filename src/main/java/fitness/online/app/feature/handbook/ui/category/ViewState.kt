/*
 * Items the adapter renders; the list is empty until the first state arrives.
 */
package fitness.online.app.feature.handbook.ui.category

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val itemList: List<AdapterDelegateItem> = emptyList(),
)
