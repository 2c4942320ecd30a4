/*
 * Turns handbook FAQ entries into recycler adapter items. When there are no entries, it returns
 * one empty-search placeholder instead of an empty list.
 */
package fitness.online.app.feature.handbook.ui.fag.list

import fitness.online.app.R
import fitness.online.app.feature.handbook.domain.model.HandbookFaq
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class HandbookFaqUiMapper {

    /**
     * Built once per mapper and returned as is for every empty input.
     */
    val emptyStateItems: List<AdapterDelegateItem> = listOf(
        EmptyDataDelegateItem(R.string.empty_search, imageRes = R.drawable.ic_bg_feed)
    )

    /**
     * Keeps input order and makes one background item per FAQ.
     */
    fun mapFaqToListItems(faqList: List<HandbookFaq>): List<AdapterDelegateItem> =
        if (faqList.isEmpty()) emptyStateItems else faqList.map {
            HandbookBackgroundDelegateItem(
                id = it.id,
                title = it.title,
                imageUrl = it.backgroundPhotoUrl
            )
        }
}
