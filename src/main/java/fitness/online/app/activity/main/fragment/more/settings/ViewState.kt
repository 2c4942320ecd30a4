/*
 * Settings screen state, made of a loading flag and the adapter rows to display.
 */
package fitness.online.app.activity.main.fragment.more.settings

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isLoading: Boolean, val screenContent: List<AdapterDelegateItem>,
)
