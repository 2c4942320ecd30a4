/*
 * Builds the adapter delegate for HandbookBackgroundDelegateItem rows: the first block hooks a tap
 * on the row's container to onClick, and the second writes the title and loads the picture into
 * the image view.
 */
package fitness.online.app.feature.handbook.ui.common.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun handbookBackgroundDelegate(
    onClick: (item: HandbookBackgroundDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<HandbookBackgroundDelegateItem, AdapterDelegateItem, ItemHandbookBackgroundBinding>(
        {
            binding.layoutContainer.setOnClickListener { onClick(item) }
        },
        {
            binding.title.text = item.title
            // Uses the background loader preset, where the general row uses the icon preset; a
            // null imageUrl goes to url() as it is.
            ImageHandbookLoader.handbookBackground().url(item.imageUrl).into(binding.image)
        }
    )
