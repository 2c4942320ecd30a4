/*
 * Builds the adapter delegate for settings rows with a status badge, matching
 * SettingsWithStatusDelegateItem entries and inflating ItemSettingsWithStatusBinding. The click
 * listener is set once per view holder and reads the holder's current item, so after a rebind it
 * reports the newly bound itemId through onSettingsItemClick. All visual state is written only on
 * a full bind.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import android.content.res.ColorStateList
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSettingsWithStatusBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun settingsWithStatusItemDelegate(
    onSettingsItemClick: (Int) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<SettingsWithStatusDelegateItem, AdapterDelegateItem, ItemSettingsWithStatusBinding>(
        { layoutInflater, parent -> ItemSettingsWithStatusBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is SettingsWithStatusDelegateItem },
        block = {
            itemView.setOnClickListener { onSettingsItemClick(item.itemId) }
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // TextUi values are turned into strings with the holder's context each time
                    // the row is bound.
                    binding.tvTitle.text = item.title.getString(context)
                    binding.tvStatusTitle.text = item.statusTitle.getString(context)
                    binding.tvStatusTitle.setTextColor(item.textColor)
                    binding.tvStatusTitle.backgroundTintList = ColorStateList.valueOf(item.backgroundColor)
                    // The icon goes on the left of the status text, and 0 for the other three
                    // sides leaves them without a drawable.
                    binding.tvStatusTitle.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
                    binding.root.isClickable = item.isClickable
                } else {
                    // A change payload needs no partial update here
                    payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
