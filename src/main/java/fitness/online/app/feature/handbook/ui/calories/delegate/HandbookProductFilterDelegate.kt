/*
 * Makes a list row for one product filter. The slider's action callback is set once in the setup
 * block and passes each action on with the bound item's filter type. Each bind redraws the slider
 * and caption from that item.
 */
package fitness.online.app.feature.handbook.ui.calories.delegate

import fitness.online.app.databinding.ItemProductFilterBinding
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import fitness.online.app.feature.handbook.ui.calories.filter.FilterSliderView
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun handbookProductFilterDelegate(onAction: (HandbookProductFilterType, FilterSliderView.Action) -> Unit) =
    adapterDelegateWithBind<HandbookProductFilterDelegateItem, AdapterDelegateItem, ItemProductFilterBinding>(
        block = {
            binding.filterSlider.onAction = { action -> onAction(item.type, action) }
        }
    ) {
        // Each bind redraws the slider from the item's state, so the row shows the list's data.
        binding.filterSlider.render(item.state)
        binding.apply {
            tvCaption.text = item.type.name
        }
    }
