package fitness.online.app.view.calendar

/**
 * Whether a calendar shows its days small (collapsed) or large (expanded).
 */
sealed interface CalendarExpandState {

    data object Collapsed : CalendarExpandState

    data object Expanded : CalendarExpandState
}
