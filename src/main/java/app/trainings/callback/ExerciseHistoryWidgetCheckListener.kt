/*
 * Reacts to the two switches of the exercise history widget settings screen and sends the new
 * checked state to the screen's presenter. Type 0 toggles the widget. Any other code toggles
 * showing the widget on all trainings: it first drops the saved scroll for the widget's exercise
 * and then swaps the description text to match.
 */
package app.trainings.callback

import android.widget.CompoundButton

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.ExerciseHistoryWidgetScroll
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.exercisehistory.ExerciseHistoryWidgetSettingsFragment
import fitness.online.app.databinding.FragmentExerciseHistoryWidgetSettingsBinding
import fitness.online.app.recycler.item.dashboard.WidgetExerciseHistoryItem

class ExerciseHistoryWidgetCheckListener(
    val fragment: ExerciseHistoryWidgetSettingsFragment,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> (fragment.presenter as ExerciseHistoryWidgetSettingsContract.Presenter)
                .setWidgetEnabled(isChecked)
            else -> {
                // Clears the stored scroll keyed by the exercise id string only when the holder
                // and its item exist; a null anywhere skips this step, and an item of another kind
                // fails the cast.
                fragment.holder?.item?.let { it as WidgetExerciseHistoryItem }?.run {
                    ExerciseHistoryWidgetScroll.removeScroll(data.exerciseId.toString())
                }
                (fragment.presenter as ExerciseHistoryWidgetSettingsContract.Presenter)
                    .setDisplayOnAll(isChecked)
                (fragment.binding as FragmentExerciseHistoryWidgetSettingsBinding).displayDescription.apply {
                    setText(
                        fragment.getString(
                            if (isChecked) {
                                R.string.training_schedule_display_on_all_description
                            } else {
                                R.string.training_schedule_display_on_current_description
                            }
                        )
                    )
                }
            }
        }
    }
}
