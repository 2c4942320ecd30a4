/*
 * Immutable screen state holding the toolbar title, an optional list of adapter rows and the
 * current search query.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import fitness.online.app.util.emptyString
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val toolbarTitle: String = emptyString(),
    val itemList: List<AdapterDelegateItem>? = null,
    val searchQuery: String = emptyString(),
)
