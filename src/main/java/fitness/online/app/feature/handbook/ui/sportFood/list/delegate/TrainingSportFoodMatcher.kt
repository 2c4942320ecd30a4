/*
 * Selects the rows for the training delegate. It returns true only for
 * TrainingSportFoodDelegateItem and ignores the list and position.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal object TrainingSportFoodMatcher : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {
    override fun invoke(
        item: AdapterDelegateItem,
        items: List<AdapterDelegateItem>,
        position: Int
    ) = item is TrainingSportFoodDelegateItem
}
