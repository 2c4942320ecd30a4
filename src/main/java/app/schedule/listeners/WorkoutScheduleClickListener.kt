/*
 * Routes clicks on the schedule screen to its presenter, with mode choosing the action. Modes 0 to
 * 3 change the first or second count, each with a true or false flag. Any other mode opens a date
 * picker for the cyclic start.
 */
package app.schedule.listeners

import android.view.View
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import fitness.online.app.util.DialogHelper
import app.intent.MeasurementCancelListener
import java.time.LocalDate

class WorkoutScheduleClickListener(val fragment: WorkoutScheduleFragment, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> (fragment.presenter as WorkoutScheduleContract.Presenter).changeFirstCount(true)
            1 -> (fragment.presenter as WorkoutScheduleContract.Presenter).changeFirstCount(false)
            2 -> (fragment.presenter as WorkoutScheduleContract.Presenter).changeSecondCount(true)
            3 -> (fragment.presenter as WorkoutScheduleContract.Presenter).changeSecondCount(false)
            else -> {
                // Today is both the fallback initial selection and the earliest date
                // CyclicStartDateListener accepts, so a past day picked in the dialog becomes
                // today.
                val startDate = LocalDate.now()
                val selectedDate = (fragment.presenter as WorkoutScheduleContract.Presenter).getCurrentCyclicStartOn()
                    ?: startDate
                // The picker takes a zero-based month, hence monthValue - 1;
                // CyclicStartDateListener adds the 1 back.
                DialogHelper.showDatePickerDialog(
                    fragment.requireActivity(),
                    selectedDate.year,
                    selectedDate.monthValue - 1,
                    selectedDate.dayOfMonth,
                    fragment.getString(R.string.training_schedule_cyclic_select_starts_on),
                    CyclicStartDateListener(startDate, fragment),
                    MeasurementCancelListener(1)
                )
            }
        }
    }
}
