/*
 * Turns domain sport-food entries and the current search query into adapter rows for the list
 * screen. An empty input produces a single empty-search placeholder row in place of any entries.
 * Every row carries the query so its delegate can highlight matching text.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import fitness.online.app.R
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.HandbookSportFoodDelegateItem
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import javax.inject.Inject

class HandbookSportFoodUiMapper @Inject constructor() {
    /**
     * Built once and returned for every empty result, so the same list instance is reused.
     */
    private val emptyItems = systemErrorItems()

    fun mapSportFoodsToListItems(
        sportFoodList: List<HandbookSportFood>,
        searchQuery: String,
    ): List<AdapterDelegateItem> {
        return if (sportFoodList.isEmpty()) {
            emptyItems
        } else {
            // Keeps the input order one-to-one. For example, three foods and the query "pro" give
            // three rows that all carry "pro".
            sportFoodList.map {
                HandbookSportFoodDelegateItem(
                    id = it.id,
                    name = it.title,
                    imageUrl = it.photoUrl,
                    searchQuery = searchQuery,
                )
            }
        }
    }

    private fun systemErrorItems() = listOf(
        EmptyDataDelegateItem(
            titleRes = R.string.empty_search,
            imageRes = R.drawable.ic_bg_feed,
        ),
    )
}
