// Stand-in for kizitonwose CalendarView (com.github.kizitonwose:CalendarView, not served on Maven Central): only what the app calls.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

/** One cell of a month grid: its date and which month the cell belongs to. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner)

/** Whether a day cell is in the shown month or fills the grid from a neighbouring one. */
enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH,
}
