/*
 * Builds the adapter delegate that draws each ShareResultPreviewItem row from an inflated item
 * binding. The click listener is attached once when a holder is created. Each full bind asks a
 * caller-supplied provider for the preview's source container again. Partial rebinds carrying map
 * payloads go to ShareResultPreviewPayloadNoOp and do not touch the view.
 */
package fitness.online.app.activity.prileTec.share.selfie.delegate

import android.view.LayoutInflater

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import fitness.online.app.databinding.ItemShareResultPreviewBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate
import fitness.online.app.view.projectionView.CompositePreviewContainer

fun shareResultSelfiePreviewDelegate(

    onClick: (ShareResultPreviewItem) -> Unit,

    sourceContainerProvider: (
        ShareResultPreviewItem
    ) -> CompositePreviewContainer

): AdapterDelegate<List<AdapterDelegateItem>> {
    // item is read when the click happens, so the callback gets whatever item the holder is bound
    // to at that moment.
    val setup: AdapterDelegateViewBindingViewHolder<
            ShareResultPreviewItem,
            ItemShareResultPreviewBinding
            >.() -> Unit = {
        binding.root.setOnClickListener { onClick(item) }
    }
    // The provider is called on every full bind, so a recycled holder never keeps the container of
    // its previous item.
    val bindItem: AdapterDelegateViewBindingViewHolder<
            ShareResultPreviewItem,
            ItemShareResultPreviewBinding
            >.() -> Unit = {
        binding.preview.setSourceContainer(sourceContainerProvider(item))
    }
    return adapterDelegateViewBinding<
            ShareResultPreviewItem,
            AdapterDelegateItem,
            ItemShareResultPreviewBinding
            >(
        viewBinding = { inflater, parent ->
            ItemShareResultPreviewBinding::class.inflate(inflater, parent, false)
        },
        on = ShareResultPreviewMatcher::invoke,
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    ) {
        // Runs in the holder initializer, so the listener is set once per holder and not again on
        // each bind.
        setup()
        // An empty payload list means a full bind. A non-empty list comes from a partial change
        // notification.
        bind { payloads ->
            if (payloads.isEmpty()) {
                // For example, a row changing from one sizeType to another with no payload lands
                // here and gets a fresh container.
                bindItem()
            } else {
                // only the first map payload is applied
                payloads.filterIsInstance<Map<String, Any>>().firstOrNull()?.let { payload ->
                    ShareResultPreviewPayloadNoOp(this, payload)
                }
            }
        }
    }
}
