/*
 * Holds the load-more row, which shows a progress bar while loading and a tappable text after an
 * error.
 */
package fitness.online.app.util.delegates

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.databinding.ItemLoadMoreBinding
import fitness.online.app.util.extensions.layoutInflater

class LoadStateViewHolder(
    parent: ViewGroup,
    onLoadClick: () -> Unit,
    loadStateText: String?,
) : RecyclerView.ViewHolder(parent.layoutInflater().inflate(R.layout.item_load_more, parent, false)) {
    private val binding: ItemLoadMoreBinding = ItemLoadMoreBinding.bind(itemView)

    companion object {
        const val defaultViewType = 0
    }

    init {
        // setOnClickListener makes the root clickable, and bind resets that for each state.
        binding.root.setOnClickListener { onLoadClick() }
        binding.text.text = loadStateText
    }

    /**
     * Loading shows only the progress bar, and Error shows only the text and allows taps;
     * NotLoading hides both and blocks taps.
     */
    fun bind(loadState: LoadState) {
        val isError = loadState is LoadState.Error
        val isLoading = loadState is LoadState.Loading
        binding.progressBar.isVisible = isLoading
        binding.text.isVisible = isError
        binding.root.isClickable = isError
    }
}
