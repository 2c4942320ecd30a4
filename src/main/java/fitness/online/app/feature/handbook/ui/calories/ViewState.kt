/*
 * Immutable state of the calories handbook screen: loading flag, toolbar title, list items, menu
 * id and active filter.
 */
package fitness.online.app.feature.handbook.ui.calories

import fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesFilter
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Items is nullable, so null is distinct from an empty list.
 */
data class ViewState(
    val isLoading: Boolean,
    val toolbarTitle: String,
    val items: List<AdapterDelegateItem>?,
    val menuId: Int,
    val filter: HandbookProductCaloriesFilter,
)
