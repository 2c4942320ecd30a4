/*
 * Builds a RecyclerView adapter delegate that inflates a view-binding row for each
 * HandbookPharmacyDelegateItem in a list of AdapterDelegateItem. The click listener is attached
 * once, when the row is created, and it forwards whichever item is bound at the moment of the
 * click. The bind block shows the name with that item's own search query highlighted.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemHandbookPharmacyBinding
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

fun handbookPharmacyDelegate(
    searchHighlighter: SearchHighlighter,
    onClick: (item: HandbookPharmacyDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<HandbookPharmacyDelegateItem, AdapterDelegateItem, ItemHandbookPharmacyBinding>(
        { layoutInflater, root -> inflate(ItemHandbookPharmacyBinding::class, layoutInflater, root, false) }
    ) {
        binding.root.setOnClickListener { onClick(item) }
        bind { payloads ->
            if (payloads.isEmpty()) {
                // This runs only on a full bind with an empty payload list, so a partial update
                // leaves the highlighted name as it was.
                binding.name.text = searchHighlighter.highlight(item.name, item.searchQuery)
            } else {
                // Partial updates carry a map payload; nothing to rebind for this item
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
            }
        }
    }
