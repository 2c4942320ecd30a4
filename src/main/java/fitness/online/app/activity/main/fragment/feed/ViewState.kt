/*
 * Immutable screen state: refresh flag, scroll-to-start button state, optional empty placeholder
 * and optional paged adapter items.
 */
package fitness.online.app.activity.main.fragment.feed

import androidx.paging.PagingData
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isRefreshing: Boolean,
    val fabState: ScrollToStartButtonState,
    val emptyViewState: EmptyDataDelegateItem?,
    val screenContent: PagingData<AdapterDelegateItem>?
)
