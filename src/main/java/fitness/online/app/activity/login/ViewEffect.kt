package fitness.online.app.activity.login

/**
 * Effects that stay on this screen.
 */
internal sealed interface ViewEffect : SideEffect {
    /**
     * Being a data class, two effects with the same flag compare equal.
     */
    data class ShowLoginFragment(
            val isFlowOpenedAfterSkip: Boolean
    ) : ViewEffect

    /**
     * One shared instance with no payload, so every emission is equal to every other.
     */
    data object ShowMigrationError : ViewEffect
}
