/*
 * One-shot side effect that opens the details for a chosen date.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history

import java.time.LocalDate

sealed interface Navigation : SideEffect {
    data class OpenDayDetails(val date: LocalDate) : Navigation
}
