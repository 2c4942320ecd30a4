package fitness.online.app.activity.login.fragment

/**
 * Side effects are side effects that are relevant during the current screen state, but not for each subsequent state
 */
sealed interface SideEffect
