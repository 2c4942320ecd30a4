package fitness.online.app.activity.prileTec.share.standard

/**
 * Marker interface for side effects handled by the screen.
 */
sealed interface SideEffect
