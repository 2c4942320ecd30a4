/*
 * Builds the list adapter delegate for template group rows: binding writes the item's title, and
 * tapping the row's root view passes the row's item to onGroupTemplateClicked.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemTemplateGroupBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun trainingTemplateGroupDelegate(
    onGroupTemplateClicked: (TrainingTemplateGroupDelegateItem) -> Unit,
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateWithBind<TrainingTemplateGroupDelegateItem, AdapterDelegateItem, ItemTemplateGroupBinding>(
        block = {
            binding.root.setOnClickListener {
                // The item is read when the tap happens, so a recycled row reports the item it
                // currently shows.
                onGroupTemplateClicked(item)
            }
        },
        bind = {
            binding.title.text = item.title
        },
    )
}
