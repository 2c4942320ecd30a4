package fitness.online.app.feature.handbook.ui.calories.delegate

import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import fitness.online.app.feature.handbook.ui.calories.filter.FilterSliderView
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Row data for a filter slider: the delegate sends back its type with each slider action and draws
 * its state on each bind.
 */
data class HandbookProductFilterDelegateItem(
    override val id: String,
    val type: HandbookProductFilterType,
    val state: FilterSliderView.ViewState,
) : AdapterDelegateItem
