/*
 * Builds a list adapter delegate that draws each ChatDateHeaderDelegateItem as a date header row
 * through the ItemMessageDateBinding layout.
 */
package fitness.online.app.chat.ui.messages.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemMessageDateBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

internal fun chatDateHeaderDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<ChatDateHeaderDelegateItem, ItemMessageDateBinding> {
        // The text is shown exactly as stored on the item, so any date formatting must happen
        // before the item is built.
        binding.tvMessageDate.text = item.dateFormatted
    }
