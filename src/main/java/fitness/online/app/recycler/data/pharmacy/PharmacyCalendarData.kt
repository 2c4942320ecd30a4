/*
 * Bundles the day-event provider and the day-click listener that a pharmacy calendar row needs
 * into one value.
 */
package fitness.online.app.recycler.data.pharmacy

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.PharmacyCalendarDayEventProvider
import fitness.online.app.view.calendar.DayOnClickListener

@Suppress("CanBeParameter")
data class PharmacyCalendarData(
        val provider: PharmacyCalendarDayEventProvider,
        val listener: DayOnClickListener
)
