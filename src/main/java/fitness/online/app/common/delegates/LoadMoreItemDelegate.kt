/*
 * Builds the adapter delegate that draws LoadMoreDelegateItem rows with ItemLoadMoreBinding, where
 * a tap on the root view calls the given callback.
 */
package fitness.online.app.common.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemLoadMoreBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The click listener is attached in block and never reads the item, while bind only updates
 * clickability, so an item with isClickable false leaves its root view not clickable.
 */
fun loadMoreItemDelegate(onLoadMoreClick: () -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<LoadMoreDelegateItem, ItemLoadMoreBinding>(
        block = {
            binding.root.setOnClickListener { onLoadMoreClick() }
        },
        bind = {
            binding.root.isClickable = item.isClickable
        }
    )
