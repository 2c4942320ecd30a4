package fitness.online.app.view.calendar

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

/**
 * Told when a day of a calendar is clicked.
 */
fun interface DayOnClickListener {
    fun onDayClick(day: CalendarDay)
}

/**
 * Told when a calendar scrolls to another month.
 */
fun interface MonthOnChangeListener {
    fun onMonthChanged(month: CalendarMonth)
}
