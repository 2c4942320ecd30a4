package fitness.online.app.feature.handbook.ui.calories.delegate

import androidx.core.view.isVisible
import fitness.online.app.databinding.ItemHandbookProductBinding
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The click listener is attached once per view holder and reads item when clicked, so a recycled
 * row reports the product it currently shows.
 */
fun handbookProductCaloriesItemDelegate(
    searchHighlighter: SearchHighlighter,
    onClick: (HandbookProductCaloriesDelegateItem) -> Unit
) = adapterDelegateWithBind<HandbookProductCaloriesDelegateItem, AdapterDelegateItem, ItemHandbookProductBinding>(
    block = {
        binding.root.setOnClickListener { onClick(item) }
    }
) {
    // Full bind; change payloads are left to the default no-op handler
    binding.run {
        tvTitle.text = searchHighlighter.highlight(item.title, item.searchQuery)
        tvCalories.text = item.value
        // A line under every row but the last, which gets the bottom line instead.
        line.isVisible = item.lineType == HandbookProductCaloriesDelegateItem.LineType.BETWEEN_ITEMS
        lineBottom.isVisible = item.lineType == HandbookProductCaloriesDelegateItem.LineType.BOTTOM
    }
}
