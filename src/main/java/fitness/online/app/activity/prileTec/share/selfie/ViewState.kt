/*
 * Immutable screen state with the chosen size and content types, the adapter items and an optional
 * result. Defaults are RATIO_3_4, TYPE_1, no items and a null result.
 */
package fitness.online.app.activity.prileTec.share.selfie

import fitness.online.app.activity.prileTec.share.ShareResultUiModel
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(

    val selectedSizeType: ShareSelfieSizeType = ShareSelfieSizeType.RATIO_3_4,

    val selectedContentType: ShareSelfieContentType = ShareSelfieContentType.TYPE_1,

    val itemList: List<AdapterDelegateItem> = emptyList(),

    val resultData: ShareResultUiModel? = null

)
