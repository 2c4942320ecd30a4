/*
 * Dispatches on an integer kind to one of several view-holder setup routines. Kinds 0, 1, 2 and
 * any value above 6 cast the holder to a view-binding holder and attach listeners that forward the
 * current adapter position to onPrimary or onSecondary. Kind 3 fills an exercise-history row from
 * the holder's item. Kinds 4 to 6 pass the holder itself straight to both callbacks. The instance
 * keeps no state beyond its constructor fields, so one instance can serve every holder it is
 * given.
 */
package app.recycler.delegates

import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemCourseHandbookItemSelectionBinding
import fitness.online.app.databinding.ItemExerciseHistoryBinding
import fitness.online.app.databinding.ItemHandbookExerciseBinding
import fitness.online.app.databinding.ItemSportFoodBinding
import fitness.online.app.recycler.data.trainings.ExerciseCompletedSetFormattedValue
import fitness.online.app.recycler.holder.trainings.ExerciseHistoryAdapterDelegateItem
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener

/**
 * kind selects the branch in invoke; any value outside 0 to 6 falls through to the course-handbook
 * selection binding.
 */
class DelegateBindAction(
	@JvmField val kind: Int,
	@JvmField val onPrimary: ((Any?) -> Any?)?,
	@JvmField val onSecondary: ((Any?) -> Any?)?,
) : (Any?) -> Unit {
	override fun invoke(vh: Any?) {
		when (kind) {
			0 -> {
				val holder = vh as AdapterDelegateViewBindingViewHolder<*, *>

				(holder.binding as ItemHandbookExerciseBinding).root.setOnClickListener {
					// Position is read when the click happens, not at bind time, so a recycled or
					// moved holder reports its current row; NO_POSITION means the holder has no
					// row, and the tap is dropped.
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onPrimary?.invoke(position)
				}

				(holder.binding as ItemHandbookExerciseBinding).checkBoxSelected.setOnClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onSecondary?.invoke(position)
				}
			}

			1 -> {
				val holder = vh as AdapterDelegateViewBindingViewHolder<*, *>

				(holder.binding as ItemSportFoodBinding).root.setDefaultDebounceOnClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onPrimary?.invoke(position)
				}

				(holder.binding as ItemSportFoodBinding).root.setOnLongClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onSecondary?.invoke(position)
					// Returning true consumes the long click even when the position was invalid or
					// onSecondary is null.
					true
				}
			}

			2 -> {
				val holder = vh as AdapterDelegateViewBindingViewHolder<*, *>

				(holder.binding as ItemExerciseHistoryBinding).itemContainer.setDefaultDebounceOnClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onPrimary?.invoke(position)
				}

				(holder.binding as ItemExerciseHistoryBinding).itemContainer.setOnLongClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onSecondary?.invoke(position)
					true
				}
			}

			3 -> {
				val holder = vh as AdapterDelegateViewBindingViewHolder<*, *>
				val binding = holder.binding as ItemExerciseHistoryBinding
				val item = holder.item as ExerciseHistoryAdapterDelegateItem

				// Clickable flags mirror whether each callback was supplied; with both null the
				// container is marked neither clickable nor long-clickable.
				binding.itemContainer.isClickable = onPrimary != null
				binding.itemContainer.isLongClickable = onSecondary != null

				binding.tvDate.isVisible = item.dateVisible
				binding.tvDate.text = item.date

				// Both formatted-value variants end up in the same TextView, one as a Spanned and
				// one as a String.
				when (val infoText = item.infoText) {
					is ExerciseCompletedSetFormattedValue.SpannedText -> binding.tvInfo.text = infoText.text
					is ExerciseCompletedSetFormattedValue.StringText -> binding.tvInfo.text = infoText.text
				}

				binding.tvComment.apply {
					text = item.record.comment
					// The comment view is hidden when the record's comment is null, empty or only
					// whitespace.
					isVisible = !item.record.comment.isNullOrBlank()
				}

				binding.tvCompletedAt.text = item.formattedCompletedAt
				binding.tvSetNumber.text = item.setNumber
				binding.divider.isVisible = item.dividerVisible
			}

			4 -> {
				// the read value is not used
				SnapshotKt.a

				// Both callbacks are required here, since !! throws NullPointerException on a null
				// one; primary runs before secondary, each with the raw holder.
				onPrimary!!.invoke(vh)
				onSecondary!!.invoke(vh)
			}

			5 -> {
				// the read value is not used
				SnapshotKt.a

				onPrimary!!.invoke(vh)
				onSecondary!!.invoke(vh)
			}

			6 -> {
				onPrimary!!.invoke(vh)
				onSecondary!!.invoke(vh)
			}

			else -> {
				// Both listeners here use setDefaultDebounceOnClickListener, on the row and on
				// selectButton, whereas kind 0 uses plain setOnClickListener.
				val holder = vh as AdapterDelegateViewBindingViewHolder<*, *>
				val binding = holder.binding as ItemCourseHandbookItemSelectionBinding

				binding.root.setDefaultDebounceOnClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onPrimary?.invoke(position)
				}

				binding.selectButton.setDefaultDebounceOnClickListener {
					val position = holder.absoluteAdapterPosition
					if (position != RecyclerView.NO_POSITION) onSecondary?.invoke(position)
				}
			}
		}
	}
}
