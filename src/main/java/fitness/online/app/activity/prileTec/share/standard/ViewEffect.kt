package fitness.online.app.activity.prileTec.share.standard

/**
 * One-time effects that should be consumed by the view layer.
 */
sealed interface ViewEffect : SideEffect {
    /**
     * Requests screenshot generation and sharing.
     */
    data object ShareScreenshot : ViewEffect

    /**
     * Shows a user-facing error with the provided throwable.
     */
    data class ShowError(val throwable: Throwable) : ViewEffect {
    }
}
