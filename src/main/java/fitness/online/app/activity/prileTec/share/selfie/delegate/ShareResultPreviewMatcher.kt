/*
 * Tells the delegate which rows it owns. Any ShareResultPreviewItem matches, whatever its index or
 * the rest of the list.
 */
package fitness.online.app.activity.prileTec.share.selfie.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal object ShareResultPreviewMatcher : (
    AdapterDelegateItem,
    List<AdapterDelegateItem>,
    Int
) -> Boolean {

    override fun invoke(
        item: AdapterDelegateItem,
        list: List<AdapterDelegateItem>,
        index: Int
    ): Boolean =
        item is ShareResultPreviewItem

}
