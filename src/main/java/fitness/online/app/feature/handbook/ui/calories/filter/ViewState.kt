/*
 * Holds the calories filter screen state: at most one active filter per filter type, plus the
 * adapter items to render.
 */
package fitness.online.app.feature.handbook.ui.calories.filter

import fitness.online.app.feature.handbook.domain.model.HandbookProductFilter
import fitness.online.app.feature.handbook.domain.model.HandbookProductFilterType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val filtersMap: MutableMap<HandbookProductFilterType, HandbookProductFilter> = mutableMapOf(),
    val itemList: List<AdapterDelegateItem> = emptyList()
)
