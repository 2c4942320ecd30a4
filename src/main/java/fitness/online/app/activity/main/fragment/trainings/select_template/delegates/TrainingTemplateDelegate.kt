/*
 * Builds the adapter delegate for a single training template row. The row shows a title and
 * reports a tap anywhere on it together with its bound item.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import fitness.online.app.databinding.ItemTrainingInfoBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun trainingTemplateDelegate(
    onSingleTemplateClicked: (TrainingTemplateSingleDelegateItem) -> Unit
) : AdapterDelegate<List<AdapterDelegateItem>> {

    return adapterDelegateWithBind<TrainingTemplateSingleDelegateItem, ItemTrainingInfoBinding>(
        {
            binding.root.setOnClickListener {
                // The item is read when the click happens, so the callback gets whichever item is
                // bound at that moment.
                onSingleTemplateClicked(item)
            }
        },
        {
            // An empty name falls back to the targets joined with ", ". For example, an empty name
            // with targets [A, B] shows "A, B".
            val bindingText = item.trainingName.ifEmpty { item.targets.joinToString() }
            binding.textCourseTitle.text = bindingText
        }
    )
}
