/*
 * Binds the empty-state row. The delegate inflates ItemEmptyBinding for EmptyDataDelegateItem
 * entries, and one binder fills the image, title and subtitle. Holders outside the delegate lists
 * reach the same binder through bindEmptyData.
 */
package fitness.online.app.recycler.holder

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemEmptyBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun emptyDataItemDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<EmptyDataDelegateItem, AdapterDelegateItem, ItemEmptyBinding>(
        { inflater, parent -> ItemEmptyBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.bindEmptyDataItem(item) }
    }

/**
 * Fills the empty-state views from the item; a part the item leaves null is hidden.
 */
fun ItemEmptyBinding.bindEmptyDataItem(item: EmptyDataDelegateItem) {
    // Visibility is set on every bind, not only when hiding, so a recycled row that hid a part
    // shows it again when the new item has it.
    item.imageRes?.let { ivImage.setImageResource(it) }
    ivImage.isVisible = item.imageRes != null
    item.titleRes?.let { tvTitle.setText(it) }
    tvTitle.isVisible = item.titleRes != null
    item.subtitleRes?.let { tvSubtitle.setText(it) }
    tvSubtitle.isVisible = item.subtitleRes != null
}

/**
 * Plain-function form of the binder for callers that hold the binding separately from the item.
 */
fun bindEmptyData(binding: ItemEmptyBinding, item: EmptyDataDelegateItem) = binding.bindEmptyDataItem(item)
