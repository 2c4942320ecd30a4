/*
 * Inputs to the history screen: refresh requests and taps on a date.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

import java.time.LocalDate

sealed interface Action {
    data object RefreshRequested : Action
    data class DayClicked(val date: LocalDate) : Action
}
