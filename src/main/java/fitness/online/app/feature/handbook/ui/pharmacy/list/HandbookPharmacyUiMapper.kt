/*
 * Turns domain pharmacies into list rows, passing the current search query into each row. When
 * there are no results, the rows are replaced by a single empty-search placeholder.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import fitness.online.app.R
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.ui.pharmacy.list.delegate.HandbookPharmacyDelegateItem
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal class HandbookPharmacyUiMapper(
) {

    fun mapPharmaciesToListItems(
        pharmacyList: List<HandbookPharmacy>,
        searchQuery: String,
    ): List<AdapterDelegateItem> {
        // Example: two pharmacies with query "vit" give two rows, each carrying "vit"; an empty
        // list gives emptyItems, which holds one placeholder.
        return if (pharmacyList.isNotEmpty()) {
            pharmacyList.map { pharmacy ->
                HandbookPharmacyDelegateItem(
                    pharmacy.id,
                    pharmacy.title,
                    pharmacy.photoUrl,
                    searchQuery,
                )
            }
        } else {
            emptyItems
        }
    }

    val emptyItems = listOf(
        EmptyDataDelegateItem(
            titleRes = R.string.empty_search,
            imageRes = R.drawable.ic_bg_feed,
        ),
    )
}
