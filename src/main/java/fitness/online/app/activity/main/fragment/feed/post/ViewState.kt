/*
 * Holds one snapshot of the post screen: a refresh flag, header items, optional paged content, and
 * three user permission flags.
 */
package fitness.online.app.activity.main.fragment.feed.post

import androidx.paging.PagingData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val isRefreshing: Boolean,
    val headers: List<AdapterDelegateItem>,
    val screenContent: PagingData<AdapterDelegateItem>?,
    val isGuestUser: Boolean,
    val isAllowedToComment: Boolean,
    val isSubscribedOnEvents: Boolean
)
