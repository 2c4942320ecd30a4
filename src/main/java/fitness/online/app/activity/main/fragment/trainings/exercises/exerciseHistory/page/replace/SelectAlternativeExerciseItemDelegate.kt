/*
 * Builds the list adapter delegate for alternative-exercise rows: a tap on a row passes the bound
 * item's id to onExerciseClicked, and each bind copies the item's title and formatted target into
 * the row's text views.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.replace

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import fitness.online.app.databinding.ItemReplaceExerciseBinding
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

fun selectAlternativeExerciseItemDelegate(
    onExerciseClicked: (exerciseId: Long) -> Unit
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateWithBind<SelectAlternativeExerciseItem, ItemReplaceExerciseBinding>(
        block = {
            binding.root.setOnClickListener { onExerciseClicked(item.id) }
        }
    ) {
        // Storing the id as the tag and the selection flag as the root's selected state lets the
        // row's look follow the item's isSelected value.
        binding.root.tag = item.id
        binding.root.isSelected = item.isSelected

        binding.title.text = item.title
        binding.description.text = item.formattedTarget
    }
