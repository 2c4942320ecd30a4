package fitness.online.app.activity.main.fragment.analytics.muscles.selection

/**
 * Intents sent to the view model through dispatchAction.
 */
sealed interface Action {
    data class OnItemSelected(val muscleId: Int) : Action
    data object OnSaveButtonClicked : Action
}
