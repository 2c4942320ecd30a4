/*
 * Turns share result data and the chosen size into preview list items for an adapter.
 */
package fitness.online.app.activity.prileTec.share.selfie

import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.activity.prileTec.share.selfie.delegate.ShareResultPreviewItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class ShareSelfieUiMapper {
    fun mapToItems(resultData: ShareResultUiModel?, selectedSizeType: ShareSelfieSizeType): List<AdapterDelegateItem> {
        // Null data gives an empty list; otherwise one item for each content type, all with the
        // same size, and resultData itself is not passed on.
        return if (resultData == null) emptyList() else ShareSelfieContentType.entries.map { ShareResultPreviewItem(it, selectedSizeType) }
    }
}
