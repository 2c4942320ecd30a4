/*
 * Screen state: a loading flag plus the ordered list of items to render.
 */
package fitness.online.app.activity.main.fragment.more

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isLoading: Boolean,
    val screenContent: List<AdapterDelegateItem>,
)
