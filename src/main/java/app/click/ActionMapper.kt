/*
 * Dispatches on the fixed integer mode to one of many unrelated one-argument bodies: binding
 * recycler row views, turning a Sequence or Iterable into an Iterator, converting between Offset
 * and AnimationVector2D, reading or clearing the issue_categories table, logging a Throwable, and
 * building or inspecting exercise DTOs. The argument arrives untyped and each branch casts it to
 * the type it expects, so a wrong argument for the mode throws ClassCastException. Branches that
 * only have side effects return Unit. Any mode outside 0..28 falls to the CharSequence branch.
 */
package app.click

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.addService.delegates.EditServiceSelectDelegateItem
import fitness.online.app.activity.main.fragment.invoices.ViewState
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.database.data.issues.IssueCategoryEntity
import fitness.online.app.databinding.ItemEditServiceSelectTypeBinding
import fitness.online.app.databinding.ItemEmptyBinding
import fitness.online.app.databinding.ItemSettingsSelectionBinding
import fitness.online.app.databinding.ItemUserBlockSwitchBinding
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.recycler.holder.bindEmptyData
import fitness.online.app.util.bottomSheet.selection.BottomSheetSelectionItem
import fitness.online.app.util.extensions.setDrawable
import fitness.online.app.util.extensions.toggleOnClick
import org.orbitmvi.orbit.syntax.IntentContext
import timber.log.Timber

// Vector used in place of an unspecified offset.
private val UnspecifiedAnimationVector2D = AnimationVector2D(Float.NaN, Float.NaN)

/**
 * Shared function object; [mode] selects which of the grouped lambda bodies runs.
 */
class ActionMapper(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            // The holder's binding and item must be the empty-state types, or the casts throw
            // before anything is bound.
            bindEmptyData(holder.binding as ItemEmptyBinding, holder.item as EmptyDataDelegateItem)
            Unit
        }
        1 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            val binding = holder.binding as ItemUserBlockSwitchBinding
            binding.tvName.toggleOnClick(binding.switchBlock)
            Unit
        }
        2 -> (p1 as Sequence<*>).iterator()
        3 -> (p1 as Iterable<*>).iterator()
        4 -> p1
        // Drops the index and keeps the element, e.g. IndexedValue(2, "a") yields "a".
        5 -> (p1 as IndexedValue<*>).value
        // Returns a Boolean that is true only for a null argument.
        6 -> p1 == null
        7 -> {
            val offset = p1 as Offset
            // An unspecified Offset maps to the shared NaN vector, and mode 8 turns that back into
            // Offset(NaN, NaN), so the pair round-trips; Offset(3f, 4f) becomes
            // AnimationVector2D(3f, 4f).
            if (offset.isSpecified) AnimationVector2D(offset.x, offset.y) else UnspecifiedAnimationVector2D
        }
        8 -> {
            val vector = p1 as AnimationVector2D
            Offset(vector.v1, vector.v2)
        }
        9 -> SelectionRegistrarImpl(p1 as Long)
        10 -> {
            // Only checks the type; the value is otherwise unused and Unit is returned.
            p1 as TextFieldValue
            Unit
        }
        11 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            val binding = holder.binding as ItemEditServiceSelectTypeBinding
            val item = holder.item as EditServiceSelectDelegateItem
            // Copies the item's icon, title, subtitle and selection into the row, with the
            // checkbox mirroring isSelected.
            binding.typeIv.setDrawable(item.icon)
            binding.tvTitle.text = item.title
            binding.tvSubtitle.text = item.subtitle
            binding.cbSelected.isChecked = item.isSelected
            Unit
        }
        12 -> {
            // The context is only type-checked; the result is always the ProgressBar state.
            p1 as IntentContext<*>
            ViewState.ProgressBar
        }
        13 -> {
            p1 as IntentContext<*>
            ViewState.ProgressBar
        }
        14 -> {
            // Column indexes are looked up by name once before stepping, so the column order of
            // SELECT * does not matter, and a missing column throws; an empty table yields an
            // empty list.
            val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM issue_categories")
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val result = mutableListOf<IssueCategoryEntity>()
                while (statement.step()) {
                    result.add(IssueCategoryEntity(statement.getLong(idIndex), statement.getText(titleIndex)))
                }
                result
            } finally {
                // Runs even when a lookup or read throws, so the prepared statement is always
                // released.
                statement.close()
            }
        }
        15 -> {
            val statement = (p1 as SQLiteConnection).prepare("SELECT * FROM issue_categories")
            try {
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val titleIndex = getColumnIndexOrThrow(statement, "title")
                val result = mutableListOf<IssueCategoryEntity>()
                while (statement.step()) {
                    result.add(IssueCategoryEntity(statement.getLong(idIndex), statement.getText(titleIndex)))
                }
                result
            } finally {
                statement.close()
            }
        }
        16 -> {
            val statement = (p1 as SQLiteConnection).prepare("DELETE FROM issue_categories")
            try {
                // One step executes the DELETE; its Boolean result is not used.
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        17 -> {
            // Logged at error level, while mode 18 logs at info level.
            Timber.e(p1 as Throwable, "Failed to dispatch real time result")
            Unit
        }
        18 -> {
            Timber.i(p1 as Throwable, "Error in wrapDefaultsAndError")
            Unit
        }
        // A null message becomes an empty string, so the result is never null.
        19 -> (p1 as Throwable).message.orEmpty()
        20 -> (p1 as DayExerciseDto).isDeleted()
        21 -> (p1 as TrainingDayExercise).run {
            // Builds a DTO from the exercise's two ids and flags it as deleted through
            // setDelete(true).
            DayExerciseDto(exerciseId, originalHandbookExerciseId).apply {
                setDelete(true)
            }
        }
        22 -> (p1 as Throwable).message.orEmpty()
        23 -> EditTrainingDayDto.exerciseHashKey(p1 as DayExerciseDto)
        // The cast allows null, so a null user yields a null id instead of throwing.
        24 -> (p1 as UserV2?)?.getUserId()
        25 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            val binding = holder.binding as ItemSettingsSelectionBinding
            binding.tvTitle.text = (holder.item as BottomSheetSelectionItem).title
            binding.cbSelected.isChecked = (holder.item as BottomSheetSelectionItem).isSelected
            Unit
        }
        26 -> p1 as String
        // Converts any CharSequence, such as a StringBuilder, into a String.
        27 -> (p1 as CharSequence).toString()
        28 -> (p1 as CharSequence).toString()
        else -> (p1 as CharSequence).toString()
    }
}
