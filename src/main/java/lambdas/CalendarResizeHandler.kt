/*
 * Switches a calendar view between expanded and collapsed day heights: kind 0 expands and any
 * other value collapses. Both paths first record the new state with the builder's prefs helper and
 * day event provider, skipping either one when it is null. They then build a day size from a
 * dimension resource and refresh the calendar only when the height differs, so repeating a call at
 * the same height causes no refresh.
 */
package lambdas

import com.kizitonwose.calendarview.CalendarView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.TrainingCalendarWidgetBuilder
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.calendar.CalendarResizeAction

class CalendarResizeHandler(
    val builder: TrainingCalendarWidgetBuilder,
    val kind: Int,
) : CalendarResizeAction {

    override fun modifyCalendar(calendarView: CalendarView, animate: Boolean) {
        when (kind) {
            0 -> expand(calendarView, animate)
            else -> collapse(calendarView, animate)
        }
    }

    private fun expand(calendarView: CalendarView, animate: Boolean) {
        val builder = this.builder
        val state = CalendarExpandState.Expanded
        builder.prefsHelper?.setCurrentCalendarExpandState(state)
        builder.dayEventProvider?.setExpandedState(state)
        // sizeAutoWidth fixes only the height and leaves the width to the view, which is why only
        // heights are compared below.
        val targetSize = CalendarView.sizeAutoWidth(
            builder.resources.getDimensionPixelSize(R.dimen.calendar_expanded_item_height)
        )
        if (calendarView.daySize.height != targetSize.height) {
            calendarView.daySize = targetSize
            calendarView.notifyCalendarChanged()
        }
    }

    private fun collapse(calendarView: CalendarView, animate: Boolean) {
        val builder = this.builder
        val state = CalendarExpandState.Collapsed
        builder.prefsHelper?.setCurrentCalendarExpandState(state)
        builder.dayEventProvider?.setExpandedState(state)
        val targetSize = CalendarView.sizeAutoWidth(
            builder.resources.getDimensionPixelSize(R.dimen.calendar_collapsed_item_height)
        )
        if (calendarView.daySize.height != targetSize.height) {
            calendarView.daySize = targetSize
            calendarView.notifyCalendarChanged()
        }
    }
}
