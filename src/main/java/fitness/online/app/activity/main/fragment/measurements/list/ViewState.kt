/*
 * Screen state for the list; measurements defaults to null until PagingData is supplied.
 */
package fitness.online.app.activity.main.fragment.measurements.list

import androidx.paging.PagingData
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val measurements: PagingData<AdapterDelegateItem>? = null,
)
