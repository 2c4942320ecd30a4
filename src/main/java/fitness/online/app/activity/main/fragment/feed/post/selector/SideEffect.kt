package fitness.online.app.activity.main.fragment.feed.post.selector

/** One-off effects of the feed selector: moves to another screen ([Navigation]) or shows something ([ViewEffect]). */
sealed interface SideEffect

sealed interface Navigation : SideEffect {
    data object OpenCreatePost : Navigation
}

sealed interface ViewEffect : SideEffect {
    data object ShowLoginDialog : ViewEffect
    data class ShowError(val error: Throwable) : ViewEffect
}
