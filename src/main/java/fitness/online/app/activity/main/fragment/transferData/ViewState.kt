/*
 * Immutable screen state: a refreshing flag plus the adapter items to render.
 */
package fitness.online.app.activity.main.fragment.transferData

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isRefreshing: Boolean,
    val items: List<AdapterDelegateItem>,
)
