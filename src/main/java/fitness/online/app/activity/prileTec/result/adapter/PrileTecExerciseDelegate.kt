/*
 * Creates the adapter delegate for an exercise row: the bind block shows the item's title and
 * text, and a tap on the row passes the item to the supplied callback.
 */
package fitness.online.app.activity.prileTec.result.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemPrileTecExerciseBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun prileTecExerciseDelegate(
    onExerciseClicked: (PrileTecExerciseDelegateItem) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> {
    return adapterDelegateWithBind<PrileTecExerciseDelegateItem, ItemPrileTecExerciseBinding>(
        {
            // The lambda reads item only when the click happens, so it passes whichever item the
            // row shows at that moment.
            binding.root.setOnClickListener { onExerciseClicked.invoke(item) }
        }
    ) {
        binding.exerciseNameTextView.text = item.title
        binding.muscularGroupTextView.text = item.text
    }
}
