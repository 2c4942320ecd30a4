/*
 * Builds the calendar row of the exercise history by reducing the completed sets to the distinct
 * local dates they fall on. That set of dates and the month to open go to a
 * HistoryCalendarDayEventProvider inside a HistoryCalendarDelegateItem.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.mapper

import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.calendar.HistoryCalendarDayEventProvider
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.delegate.HistoryCalendarDelegateItem

class HistoryCalendarUiMapper {

    /**
     * Duplicate dates collapse, so ten sets on one day mark that day once, and an empty list marks
     * no days.
     */
    fun buildCalendarDelegateItem(
        exerciseId: Long,
        completedSets: List<ExerciseCompletedSet>,
        initMonth: CalendarMonth?
    ): HistoryCalendarDelegateItem = HistoryCalendarDelegateItem(
        handbookExerciseId = exerciseId,
        eventProvider = HistoryCalendarDayEventProvider(
            daysWithCompletedSets = completedSets.asSequence()
                .map { it.completedAtWithTimeZone.toLocalDate() }
                .toSet(),
            initMonth = initMonth
        )
    )
}
