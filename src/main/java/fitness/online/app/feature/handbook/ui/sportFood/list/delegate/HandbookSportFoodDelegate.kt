/*
 * Builds the adapter delegate that draws handbook sport food rows and highlights the search query
 * inside each name. The library runs the block once per created view holder, while the bind
 * callback runs on every bind. A full bind rewrites the highlighted name. A bind that carries
 * payloads goes to HandbookSportFoodPayloadHandler instead.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemHandbookSportFoodBinding
import fitness.online.app.util.search.SearchHighlighter
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun handbookSportFoodDelegate(
    searchHighlighter: SearchHighlighter,
    onClick: (HandbookSportFoodDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    // Set once per holder; the listener reads item when tapped, so after recycling it reports
    // whichever item is bound at that moment.
    val bindAction: AdapterDelegateViewBindingViewHolder<HandbookSportFoodDelegateItem, ItemHandbookSportFoodBinding>.() -> Unit = {
        itemView.setOnClickListener { onClick(item) }
    }
    // Uses the query stored in the item itself, so each row is highlighted with the query it was
    // built for.
    val highlightAction: AdapterDelegateViewBindingViewHolder<HandbookSportFoodDelegateItem, ItemHandbookSportFoodBinding>.() -> Unit = {
        binding.name.text = searchHighlighter.highlight(item.name, item.searchQuery)
    }
    return adapterDelegateViewBinding<HandbookSportFoodDelegateItem, AdapterDelegateItem, ItemHandbookSportFoodBinding>(
        viewBinding = HandbookSportFoodInflater,
        on = HandbookSportFoodMatcher,
        block = {
            bindAction(this)
            bind { payloads ->
                // A full bind without payloads, otherwise only the first map payload is applied
                if (payloads.isEmpty()) {
                    highlightAction(this)
                } else {
                    // Payloads that are not maps are skipped; if none is a map, the let never runs
                    // and the row keeps its earlier text.
                    payloads.filterIsInstance<Map<*, *>>()
                        .firstOrNull()
                        ?.let { payload ->
                            HandbookSportFoodPayloadHandler(this, payload)
                        }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
