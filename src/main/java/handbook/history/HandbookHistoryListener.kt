/*
 * Routes calendar month changes, day clicks and swipe-to-refresh gestures from the exercise
 * history screen into the fragment's view model, so one object can be registered for all three
 * listener interfaces.
 */
package handbook.history

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.Action
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment
import fitness.online.app.view.calendar.DayOnClickListener
import fitness.online.app.view.calendar.MonthOnChangeListener

class HandbookHistoryListener(
    private val fragment: HandbookExerciseHistoryFragment
) : MonthOnChangeListener,
    DayOnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onMonthChanged(month: CalendarMonth) {
        fragment.viewModel.onCalendarMonthChanged(month)
    }

    override fun onDayClick(day: CalendarDay) =
        fragment.viewModel.dispatchAction(Action.DayClicked(day.date))

    override fun onRefresh() {
        fragment.viewModel.dispatchAction(Action.RefreshRequested)
        // After the refresh action is dispatched, the paged adapter is told that all its data
        // changed, so every visible item is redrawn.
        fragment.pagedDelegatesAdapter.notifyDataSetChanged()
    }
}
