/*
 * Stores calendar input for the pharmacy page on the presenter. A click on a new day also starts a
 * refresh that redraws the page.
 */
package app.pharmacy.actions

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentPresenter
import fitness.online.app.recycler.item.dashboard.TrainingDashboardCalendarItem
import fitness.online.app.view.calendar.DayOnClickListener

class PharmacyCalendarListener(val presenter: TrainingPharmacyFragmentPresenter):
    DayOnClickListener, TrainingDashboardCalendarItem.OnCalendarMonthChangeListener {

    override fun onDayClick(day: CalendarDay) {
        val date = day.date
        // Clicking the day that is already selected returns early, so no redundant refresh runs.
        if (date == presenter.selectedDate) {
            return
        }
        presenter.selectedDate = date
        // Index 0 of PharmacyRefreshAction rebuilds the list for whichever display type the
        // presenter currently holds.
        presenter.executeViewAction(PharmacyRefreshAction(presenter, 0))
    }

    override fun onMonthChanged(it: CalendarMonth) {
        // Only records the visible month; the next calendar rebuild passes it to the day event
        // provider.
        presenter.currentMonth = it
    }
}
