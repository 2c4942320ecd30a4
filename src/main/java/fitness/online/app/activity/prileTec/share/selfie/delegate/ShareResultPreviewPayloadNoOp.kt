/*
 * Payload handler for partial rebinds of the preview row. It ignores both the holder and the map,
 * so a payload-only update leaves the bound view exactly as it was.
 */
package fitness.online.app.activity.prileTec.share.selfie.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.databinding.ItemShareResultPreviewBinding

internal object ShareResultPreviewPayloadNoOp : (
    AdapterDelegateViewBindingViewHolder<
            ShareResultPreviewItem,
            ItemShareResultPreviewBinding
            >,
    Map<String, Any>
) -> Unit {

    /**
     * Only an update with no payloads reaches bindItem and refreshes the source container. Map
     * payloads stop here.
     */
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<
                ShareResultPreviewItem,
                ItemShareResultPreviewBinding
                >,
        payload: Map<String, Any>
    ) {
        // no-op

    }
}
