/*
 * Turns domain handbook categories into rows for the general delegate, copying id and title and
 * handing photoUrl over as the row's imageUrl.
 */
package fitness.online.app.feature.handbook.ui.common

import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class HandbookCategoryUiMapper {

    /**
     * One category row per category, in the given order.
     */
    fun mapCategoriesToListItems(entities: List<HandbookCategory>): List<AdapterDelegateItem> =
        entities.map {
            // Only general items are produced here, so an adapter showing this list needs
            // handbookGeneralDelegate registered to draw them.
            HandbookGeneralDelegateItem(
                id = it.id,
                title = it.title,
                imageUrl = it.photoUrl,
            )
        }
}
