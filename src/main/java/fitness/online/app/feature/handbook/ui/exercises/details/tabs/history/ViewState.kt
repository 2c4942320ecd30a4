/*
 * Screen state: paged list items, null by default, plus a separate header item list, empty by
 * default.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

import androidx.paging.PagingData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val screenContent: PagingData<AdapterDelegateItem>? = null,
    val headers: List<AdapterDelegateItem> = emptyList()
)
