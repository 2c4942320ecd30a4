package fitness.online.app.activity.subscription.fragment

/**
 * Root type for every effect the subscription screen's container posts; [Navigation] and
 * [ViewEffect] extend it.
 */
sealed interface SideEffect
