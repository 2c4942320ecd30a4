/*
 * FAQ list screen state holding adapter items, empty until mapped ones arrive.
 */
package fitness.online.app.feature.handbook.ui.fag.list

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val itemList: List<AdapterDelegateItem> = emptyList()
)
