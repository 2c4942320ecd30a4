/*
 * Immutable screen state: selected tab, refresh flag, optional progress bar state, the empty-list
 * placeholder item and nullable paged rows of adapter items.
 */
package fitness.online.app.feature.trainer.clients.ui

import androidx.paging.PagingData
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal data class ViewState(
    val selectedTab: TrainerClientsTabUi,
    val isRefreshing: Boolean,
    val progressBarState: ProgressBarState?,
    val emptyListItem: EmptyDataDelegateItem,
    val pagingData: PagingData<AdapterDelegateItem>?
)
