/*
 * Builds the list delegate for exercise history rows. It takes any
 * ExerciseHistoryAdapterDelegateItem, inflates the row's binding without attaching it, and sets
 * the click and long-press listeners once per view holder. On each bind it fills the date,
 * formatted value, comment, time, set label and divider from the item. Whether the row takes
 * clicks is decided again on every bind, from whether each callback is present.
 */
package fitness.online.app.recycler.holder.trainings

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.databinding.ItemExerciseHistoryBinding
import fitness.online.app.recycler.data.trainings.ExerciseCompletedSetFormattedValue
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.inflate

/**
 * Rows of [ExerciseHistoryAdapterDelegateItem]. A click or long press on the row passes the
 * completed set to [onClick] / [onLongClick]; with a null callback the row does not take that
 * gesture.
 */
fun exerciseHistoryAdapterDelegate(
    onClick: ((ExerciseCompletedSet) -> Unit)?,
    onLongClick: ((ExerciseCompletedSet) -> Unit)?,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<ExerciseHistoryAdapterDelegateItem, AdapterDelegateItem, ItemExerciseHistoryBinding>(
        viewBinding = { inflater, parent ->
            ItemExerciseHistoryBinding::class.inflate(
                inflater = inflater,
                root = parent,
                attachToRoot = false
            )
        },

        on = { item, _, _ ->
            item is ExerciseHistoryAdapterDelegateItem
        },

        block = {
            // The item is read when the gesture happens, so a recycled holder reports its
            // current set.
            binding.itemContainer.setDefaultDebounceOnClickListener {
                onClick?.invoke(item.record)
            }
            binding.itemContainer.setOnLongClickListener {
                onLongClick?.invoke(item.record)
                // Returning true marks the long press as handled, so releasing it does not also
                // fire the click.
                true
            }

            bind {
                // The listeners stay attached for the holder's whole life and only these flags
                // change. A null callback therefore turns the gesture off without removing its
                // listener.
                binding.itemContainer.isClickable = onClick != null
                binding.itemContainer.isLongClickable = onLongClick != null

                binding.tvDate.isVisible = item.dateVisible
                binding.tvDate.text = item.date

                // Both kinds of formatted value go into the same view, and the spanned one keeps
                // its styling.
                when (val infoText = item.infoText) {
                    is ExerciseCompletedSetFormattedValue.SpannedText -> binding.tvInfo.text = infoText.text
                    is ExerciseCompletedSetFormattedValue.StringText -> binding.tvInfo.text = infoText.text
                }

                binding.tvComment.apply {
                    // The text is set even for a blank comment; only the visibility below hides
                    // it.
                    text = item.record.comment
                    // A null or blank comment hides the view.
                    isVisible = !item.record.comment.isNullOrBlank()
                }

                binding.tvCompletedAt.text = item.formattedCompletedAt
                binding.tvSetNumber.text = item.setNumberWithDate
                binding.divider.isVisible = item.dividerVisible
            }
        },

        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
