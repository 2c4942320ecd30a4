/*
 * Shows a load-more row for a paging list; every row it creates gets the same retry callback and
 * text.
 */
package fitness.online.app.util.delegates

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class CommonLoadStateAdapter(
    private val onLoadClick: () -> Unit,
    private val loadButtonText: String?,
) : LoadStateAdapter<LoadStateViewHolder>() {
    init {
        // The state is not loading and not at the end, so no row shows until Loading or Error
        // arrives.
        loadState = LoadState.NotLoading(false)
    }

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState,
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState,
    ): LoadStateViewHolder = LoadStateViewHolder(parent, onLoadClick, loadButtonText)
}
