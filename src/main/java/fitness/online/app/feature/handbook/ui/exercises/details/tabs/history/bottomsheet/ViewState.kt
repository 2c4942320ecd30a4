package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet

import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.time.LocalDate

/**
 * View state for HistoryDayDetailsViewModel
 *
 * @property date The date being displayed
 * @property items List of history items for this date
 * @property isLoading Loading indicator
 */
data class ViewState(
    val date: LocalDate,
    val items: List<AdapterDelegateItem>,
    val isLoading: Boolean
)
