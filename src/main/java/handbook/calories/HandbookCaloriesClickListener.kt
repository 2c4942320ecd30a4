/*
 * Forwards a clicked list item to the calories fragment's view model as an action, with the action
 * chosen by the index fixed at construction.
 */
package handbook.calories

import fitness.online.app.feature.handbook.ui.calories.Action
import fitness.online.app.feature.handbook.ui.calories.HandbookProductCaloriesListFragment
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesCategoryDelegateItem
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductCaloriesDelegateItem

class HandbookCaloriesClickListener(
	private val fragment: HandbookProductCaloriesListFragment,
	private val index: Int,
) : Function1<Any, Unit> {
	override fun invoke(item: Any) {
		// Index 0 treats the item as a category and any other index treats it as a product; an
		// item of the other type makes the cast throw.
		when (index) {
			0 -> {
				fragment.viewModel.dispatchAction(Action.CategoryClicked(item as HandbookProductCaloriesCategoryDelegateItem))
			}

			else -> {
				fragment.viewModel.dispatchAction(Action.ProductClicked(item as HandbookProductCaloriesDelegateItem))
			}
		}
	}
}
