package fitness.online.app.activity.main.fragment.blocked

sealed interface Navigation : SideEffect {
    /**
     * Opens what is blocked for the user: the switches that hide their posts, comments and messages.
     */
    data class OpenUserAccessProfile(val userId: Long) : Navigation
}
