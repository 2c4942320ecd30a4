package fitness.online.app.view.calendar

import kotlin.uuid.Uuid

/**
 * What a calendar day shows. Providers hand one out for every day ([CalendarDayEventProvider]).
 */
sealed interface CalendarDayEvent

/**
 * A day with nothing on it.
 */
data object EmptyDayEvent : CalendarDayEvent

/**
 * A day on which the exercise has completed sets (the exercise history calendar).
 */
data object HistoryDayEvent : CalendarDayEvent

/**
 * A day with finished workouts; a click opens their results. [isExpanded] follows the calendar
 * it is shown in, which draws more of the day when expanded.
 */
class WithWorkoutResultsDayEvent(
    val completedWorkoutUuids: List<Uuid>,
) : CalendarDayEvent {

    var isExpanded: Boolean = false
}
