/*
 * Screen state whose itemList replaces the adapter's items; it starts empty.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
	val itemList: List<AdapterDelegateItem> = emptyList()
)
