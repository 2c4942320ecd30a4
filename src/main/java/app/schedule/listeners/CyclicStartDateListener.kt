/*
 * Converts a date chosen in a picker dialog into a start instant for the schedule presenter,
 * clamped so it is never earlier than startDate.
 */
package app.schedule.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import java.time.LocalDate
import java.time.ZoneOffset

class CyclicStartDateListener(val startDate: LocalDate, val fragment: WorkoutScheduleFragment): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // The picker's month is zero-based, so month 0 becomes 1. The clamped day is then turned
        // into midnight UTC.
        val date = LocalDate.of(year, month + 1, day).run {
            if(isBefore(startDate)) startDate else this
        }
            .atStartOfDay(ZoneOffset.UTC)
            .toInstant()

        (fragment.presenter as WorkoutScheduleContract.Presenter).onCyclicStartOnChanged(date)
    }
}
