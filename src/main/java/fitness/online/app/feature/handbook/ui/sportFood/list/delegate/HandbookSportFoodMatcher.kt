/*
 * Tells the adapter which rows this delegate handles. It returns true only for
 * HandbookSportFoodDelegateItem, whatever the list or position.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal object HandbookSportFoodMatcher : (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean {
    override fun invoke(
        item: AdapterDelegateItem,
        items: List<AdapterDelegateItem>,
        position: Int
    ) = item is HandbookSportFoodDelegateItem
}
