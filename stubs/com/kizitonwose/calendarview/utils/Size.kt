// Stand-in for kizitonwose CalendarView (com.github.kizitonwose:CalendarView, not served on Maven Central): only what the app calls.
package com.kizitonwose.calendarview.utils

/** A day cell's size in pixels. */
data class Size(val width: Int, val height: Int)
