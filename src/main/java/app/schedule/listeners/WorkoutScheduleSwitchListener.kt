/*
 * Forwards switch changes on the schedule screen to the presenter, with mode choosing the
 * presenter method and whether the checked state is inverted.
 */
package app.schedule.listeners

import android.widget.CompoundButton
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment

class WorkoutScheduleSwitchListener(val fragment: WorkoutScheduleFragment, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Mode 2 and every higher mode call onDisplayOnCurrentChanged, but the higher modes invert
        // the state. This matches displayOnAllSwitch being set to the opposite of onCurrent in
        // WorkoutScheduleUiUpdater.
        when(mode) {
            0 -> (fragment.presenter as WorkoutScheduleContract.Presenter).onSecondarySwitchChanged(isChecked)
            // The presenter receives the opposite of the checked state, so checked means the
            // schedule is not off.
            1 -> (fragment.presenter as WorkoutScheduleContract.Presenter).onScheduleOffChanged(!isChecked)
            2 -> (fragment.presenter as WorkoutScheduleContract.Presenter).onDisplayOnCurrentChanged(isChecked)
            else -> {
                (fragment.presenter as WorkoutScheduleContract.Presenter).onDisplayOnCurrentChanged(!isChecked)
            }
        }
    }
}
