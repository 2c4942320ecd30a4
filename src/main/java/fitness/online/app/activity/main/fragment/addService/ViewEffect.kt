package fitness.online.app.activity.main.fragment.addService

/**
 * Effects for the view to act on, kept apart from ViewState.
 */
sealed interface ViewEffect : SideEffect {
    data class ShowDialog(
        val title: String,
        val message: String
    ) : ViewEffect

    /**
     * The delete button's text and the question; the separate type lets the view tell a delete prompt from a plain
     * dialog.
     */
    data class ShowDeleteServiceDialog(
        val positive: String,
        val question: String
    ) : ViewEffect

    data class ChangeKeyboardVisibility(val isVisible: Boolean) : ViewEffect

    data class ShowError(val throwable: Throwable) : ViewEffect
}
