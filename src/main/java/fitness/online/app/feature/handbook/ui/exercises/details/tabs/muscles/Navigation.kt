/*
 * Navigation side effects; opening the subscription screen carries an analytics event string.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

sealed interface Navigation : SideEffect {
    /** открыть окно подписки */
    data class OpenSubscriptionScreen(
        val analyticsEvent: String,
    ) : Navigation
}
