package fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.bottomsheet

/**
 * Side effects for HistoryDayDetailsViewModel
 */
sealed interface SideEffect
