/*
 * Builds the list delegate for one exercise filter section, showing a title from a string resource
 * above a tag group whose clicks go to the caller.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemExerciseFilterBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.view.tag.TagData

fun handbookExerciseFilterDelegate(
    onClickTagCallback: (tag: TagData, isUnSelected: Boolean) -> Unit,
): AdapterDelegate<List<@JvmSuppressWildcards AdapterDelegateItem>> {
    // The callback is set in block, not in bind, so rebinding a section only replaces its title
    // text and its tag list.
    return adapterDelegateWithBind<HandbookExerciseFilterDelegateItem, ItemExerciseFilterBinding>(
        block = {
            binding.tags.onClickTagCallback = onClickTagCallback
        },
        bind = {
            binding.title.setText(item.titleResId)
            binding.tags.setTags(item.tagList)
        },
    )
}
