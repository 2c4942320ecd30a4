/*
 * Pairs a list of adapter items with a flag that says whether saving is enabled.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.selection

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val items: List<AdapterDelegateItem>,
    val isSaveEnabled: Boolean,
)
