/*
 * Turns the calendar's expand state into one stored boolean and back, so only Expanded survives a
 * restart as expanded.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

import android.content.Context
import fitness.online.app.util.BasePrefsHelper
import fitness.online.app.view.calendar.CalendarExpandState

/**
 * Remembers whether the training calendar widget was left expanded; it starts collapsed.
 */
class TrainingCalendarWidgetPrefsHelper(context: Context) :
    BasePrefsHelper(context, "PREFS_TRAINING_CALENDAR_WIDGET") {

    private var calendarExpanded by BooleanPreferenceDelegate(defaultValue = false)

    fun getCurrentCalendarExpandState(): CalendarExpandState =
        if (calendarExpanded) CalendarExpandState.Expanded else CalendarExpandState.Collapsed

    fun setCurrentCalendarExpandState(state: CalendarExpandState) {
        // Any state other than Expanded is stored as false, so reading it back gives Collapsed.
        calendarExpanded = state == CalendarExpandState.Expanded
    }
}
