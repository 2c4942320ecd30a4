// Stand-in for kizitonwose CalendarView (com.github.kizitonwose:CalendarView, not served on Maven Central): only what the app calls.
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the views of one day cell, made once per cell by a [DayBinder]. */
open class ViewContainer(val view: View)
