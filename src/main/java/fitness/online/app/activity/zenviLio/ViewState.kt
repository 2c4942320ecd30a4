package fitness.online.app.activity.zenviLio

import androidx.paging.PagingData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Headers are fixed items shown above the paged content, which may be null.
 */
data class ViewState(
	val isRefreshing: Boolean,
	val isLoading: Boolean,
	val headers: List<AdapterDelegateItem>,
	val screenContent: PagingData<AdapterDelegateItem>?,
	/** Off while deleting a course first finishes its running training. */
	val isToggleFinishTrainingEnabled: Boolean = true,
)
