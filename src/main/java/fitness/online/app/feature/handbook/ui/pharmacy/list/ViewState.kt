/*
 * Immutable state for the pharmacy list screen: title, optional rows and search query, each with
 * an empty default.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.util.emptyString
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val toolbarTitle: String = emptyString(),
    val itemList: List<AdapterDelegateItem>? = null,
    val searchQuery: String = emptyString(),
)
