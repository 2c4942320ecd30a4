/*
 * Turns a click on a handbook list item into an action dispatched to the fragment's view model,
 * and mode, fixed at construction, chooses which action type is built.
 */
package app.handbook2

import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.feature.handbook.ui.sportFood.list.Action
import fitness.online.app.feature.handbook.ui.sportFood.list.HandbookSportFoodListFragment
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.HandbookSportFoodDelegateItem

// mode 0 handles category clicks, any other mode handles sport food clicks
class HandbookSportFoodClickHandler constructor(
        val fragment: HandbookSportFoodListFragment,
        val mode: Int
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                // The cast assumes a mode-0 instance only ever receives category items; any other
                // item type, or null, makes it throw.
                fragment.viewModel.dispatchAction(Action.CategoryItemClicked(item as HandbookGeneralDelegateItem))
            }
            else -> {
                fragment.viewModel.dispatchAction(Action.SportFoodItemClicked(item as HandbookSportFoodDelegateItem))
            }
        }
    }
}
