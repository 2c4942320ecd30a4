package fitness.online.app.activity.main.fragment.addService

/**
 * Sealed root of the screen's one-off effects; Navigation extends it.
 */
sealed interface SideEffect
