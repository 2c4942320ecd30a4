/*
 * Builds the adapter delegate for HandbookGeneralDelegateItem rows, the rows
 * HandbookCategoryUiMapper produces: the first block sends a tap anywhere on the row to onClick,
 * and the second fills in the title and the icon.
 */
package fitness.online.app.feature.handbook.ui.common.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemHandbookGeneralBinding
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun handbookGeneralDelegate(
    onClick: (item: HandbookGeneralDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<HandbookGeneralDelegateItem, AdapterDelegateItem, ItemHandbookGeneralBinding>(
        {
            binding.root.setOnClickListener { onClick(item) }
        },
        {
            binding.title.text = item.title
            // Uses the icon loader preset, unlike the background preset of the background row.
            ImageHandbookLoader.handbookIcon().url(item.imageUrl).into(binding.image)
        }
    )
