/*
 * Builds the adapter delegate that draws a plain title row in the settings list, inflating
 * ItemSettingsTitleBinding and claiming only SettingsTitleDelegateItem entries.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.databinding.ItemSettingsTitleBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem

fun settingsTitleDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<SettingsTitleDelegateItem, AdapterDelegateItem, ItemSettingsTitleBinding>(
        { layoutInflater, parent -> ItemSettingsTitleBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ -> item is SettingsTitleDelegateItem },
        block = {
            bind { payloads ->
                if (payloads.isEmpty()) {
                    // The title is written only on a full bind, when payloads is empty; a bind
                    // that carries payloads leaves the shown text as it was.
                    binding.tvTitle.text = item.title
                } else {
                    // A change payload needs no partial update here
                    payloads.filterIsInstance<Map<*, *>>().firstOrNull()?.let { }
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
