/*
 * Corrects spinner roll-over in a DatePicker: when the day or month spinner wraps past its end,
 * the widget also shifts the month or the year, and this listener puts the date back so only the
 * spun field changes. The dialog holds the state, meaning year, month, previousMonth, day and two
 * ignore flags, and each callback reads and updates it.
 */
package app.ui.exercise

import android.widget.DatePicker
import fitness.online.app.view.CustomDatePickerDialog
import java.util.Calendar
import kotlin.math.abs

class CustomDatePickerListener(
    val customDatePickerDialog: CustomDatePickerDialog,
) : DatePicker.OnDateChangedListener {

    override fun onDateChanged(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val yearChanged = year != customDatePickerDialog.year
        val monthChanged = month != customDatePickerDialog.month

        when {
            yearChanged && !customDatePickerDialog.ignoreYearChange -> {
                // A step between months 11 and 0 (months are zero-based) means the year changed
                // only because the month spinner wrapped.
                val wrappingMonths =
                        (customDatePickerDialog.previousMonth == 11 && month == 0) ||
                                (customDatePickerDialog.previousMonth == 0 && month == 11)

                if (wrappingMonths) {
                    val targetCalendar = Calendar.getInstance().apply {
                        set(customDatePickerDialog.year, month, 1)
                    }

                    // The day is clamped to the target month's length in the stored year, so it
                    // stays within that month's days.
                    val actualDay = day.coerceIn(1, targetCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    // The stored year is restored with the new month, and a null datePicker throws
                    // here.
                    datePicker!!.updateDate(customDatePickerDialog.year, month, actualDay)
                    customDatePickerDialog.previousMonth = month
                    customDatePickerDialog.day = actualDay
                    // Returning early skips the month handling and the final day update below.
                    return
                } else {
                    customDatePickerDialog.year = year
                    customDatePickerDialog.ignoreYearChange = false
                }
            }
        }

        when {
            monthChanged && !customDatePickerDialog.ignoreMonthChange -> {
                // A day that jumps between 1 and above 20 shows that the day spinner wrapped, and
                // that wrap is what moved the month by one.
                val wrappingDays =
                        (customDatePickerDialog.day == 1 && day > 20) || (customDatePickerDialog.day > 20 && day == 1)

                val wrappingMonths =
                        abs(month - customDatePickerDialog.month) == 1 ||
                                (month == 0 && customDatePickerDialog.month == 11) ||
                                (month == 11 && customDatePickerDialog.month == 0)

                if (wrappingDays && wrappingMonths) {
                    val targetCalendar = Calendar.getInstance().apply {
                        set(customDatePickerDialog.year, customDatePickerDialog.month, 1)
                    }

                    // The dialog's year is used here, and the year block above may have just
                    // updated it.
                    val max = targetCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    // A stored day of 1 means a backward spin, so the day becomes the last day of
                    // the stored month (for example 31 for month 2); otherwise the spin went
                    // forward and the new day, 1, is kept.
                    val newDay = if (customDatePickerDialog.day == 1) max else day
                    val newDay2 = newDay.coerceIn(1, max)

                    datePicker!!.updateDate(
                            customDatePickerDialog.year,
                            customDatePickerDialog.month,
                            newDay2
                    )

                    customDatePickerDialog.day = newDay2
                    customDatePickerDialog.previousMonth = customDatePickerDialog.month
                    return
                } else {
                    // A genuine month change accepts the month and day as given and records the
                    // month for the next wrap test.
                    customDatePickerDialog.month = month
                    customDatePickerDialog.previousMonth = month
                    customDatePickerDialog.day = day
                    customDatePickerDialog.ignoreMonthChange = false
                }
            }
        }

        when {
            yearChanged && customDatePickerDialog.ignoreYearChange -> {
                // do nothing
            }
        }

        when {
            !monthChanged || customDatePickerDialog.ignoreMonthChange -> {
                // previousMonth stays in step for the next callback's wrap test when the month
                // block did not set it.
                customDatePickerDialog.previousMonth = month
            }
        }

        // Reached only when neither correction returned early.
        customDatePickerDialog.day = day
    }
}
