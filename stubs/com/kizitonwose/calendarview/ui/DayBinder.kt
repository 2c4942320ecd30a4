// Stand-in for kizitonwose CalendarView (com.github.kizitonwose:CalendarView, not served on Maven Central): only what the app calls.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Makes the container of a day cell's view, and fills it for the day the cell shows. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T

    fun bind(container: T, day: CalendarDay)
}
