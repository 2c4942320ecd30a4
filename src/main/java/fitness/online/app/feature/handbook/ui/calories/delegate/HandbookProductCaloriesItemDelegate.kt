package fitness.online.app.feature.handbook.ui.calories.delegate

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
    init = {
        binding.root.setOnClickListener { onClick(item) }
    }
) {
    // Full bind; change payloads are left to the default no-op handler
    binding.run {
        tvTitle.text = searchHighlighter.getHighlightedText(
            mString = item.title,
            textColor = tvTitle.textColors
        )
        tvCalories.text = item.subtitle
        tvCategories.text = item.categories
    }
}
