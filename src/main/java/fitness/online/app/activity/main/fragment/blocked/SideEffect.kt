package fitness.online.app.activity.main.fragment.blocked

/**
 * One-off events of the blocked users screen: view effects and navigation.
 */
sealed interface SideEffect
