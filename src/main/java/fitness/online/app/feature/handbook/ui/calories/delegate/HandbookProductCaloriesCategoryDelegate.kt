/*
 * Builds an adapter delegate that shows category items inside a list of AdapterDelegateItem. It
 * inflates the row binding without attaching it to the parent and writes only the title. A tap on
 * the row passes the bound item to the given callback.
 */
package fitness.online.app.feature.handbook.ui.calories.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemHandbookCategoryProductBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

fun handbookProductCaloriesCategoryDelegate(
    onClick: (HandbookProductCaloriesCategoryDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<HandbookProductCaloriesCategoryDelegateItem, AdapterDelegateItem, ItemHandbookCategoryProductBinding>(
    viewBinding = { inflater, parent ->
        ItemHandbookCategoryProductBinding::class.inflate(
            inflater,
            parent,
            false,
        )
    },
    block = {
        binding.root.setOnClickListener {
            // Item is read when the tap happens, so the single listener reports whatever item the
            // recycled holder shows now.
            onClick(item)
        }

        fun ItemHandbookCategoryProductBinding.bind(item: HandbookProductCaloriesCategoryDelegateItem) {
            vTitle.text = item.title
        }

        bind { payloads ->
            if (payloads.isEmpty()) {
                // Only a bind with no payloads sets the title; imageUrl is never shown.
                binding.bind(item)
            } else {
                // Первая карта изменений из payloads; по ней ничего не обновляется
                payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
            }
        }
    }
)
