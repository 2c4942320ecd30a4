/*
 * Lists the user actions the calorie handbook screen can send: back, a search text change, the
 * filter button, and taps on a product or category item.
 */
package fitness.online.app.feature.handbook.ui.calories

import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesCategoryDelegateItem
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesDelegateItem

sealed interface Action {

    data object BackClicked : Action

    data class SearchTextChanged(val query: String) : Action {
        override fun toString(): String {
            return "SearchTextChanged(query=$query)"
        }
    }

    data object FilterClicked : Action

    /**
     * Product and category taps carry the whole list item, so the handler can read its id.
     */
    data class ProductClicked(val item: HandbookProductCaloriesDelegateItem) : Action

    data class CategoryClicked(val item: HandbookProductCaloriesCategoryDelegateItem) : Action
}
