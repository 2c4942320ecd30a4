/*
 * Adapter row for one content type shown at a given size. The content type serves as the row's id.
 * Change payloads come from the AdapterDelegateItem default.
 */
package fitness.online.app.activity.prileTec.share.selfie.delegate

import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieContentType
import fitness.online.app.activity.prileTec.share.selfie.ShareSelfieSizeType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ShareResultPreviewItem(
    override val id: ShareSelfieContentType,
    val sizeType: ShareSelfieSizeType
) : AdapterDelegateItem {

    override fun getChangePayload(
        item: AdapterDelegateItem
    ): Map<String, Any>? = super.getChangePayload(item)

}
