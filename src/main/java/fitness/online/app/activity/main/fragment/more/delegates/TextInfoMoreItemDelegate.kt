/*
 * Builds an adapter delegate for TextInfoMoreDelegateItem rows: the click listener, set up once,
 * reports the bound item's itemId, and each bind copies title, background color and clickability
 * into the row.
 */
package fitness.online.app.activity.main.fragment.more.delegates

import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMoreTextInfoBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun textInfoMoreItemDelegate(
    onTextInfoItemClicked: (titleId: Int) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<TextInfoMoreDelegateItem, AdapterDelegateItem, ItemMoreTextInfoBinding>(
        block = {
            // The listener is attached once; the item is read at click time
            binding.root.setOnClickListener {
                onTextInfoItemClicked(item.itemId)
            }
        }
    ) {
        binding.tviText.text = item.title
        binding.root.setBackgroundColor(ContextCompat.getColor(context, item.backgroundColor))
        binding.root.isFocusable = item.isClickable
        // setOnClickListener marks the view clickable, so this per-bind assignment is what keeps a
        // non-clickable row from reacting to taps.
        binding.root.isClickable = item.isClickable
    }
