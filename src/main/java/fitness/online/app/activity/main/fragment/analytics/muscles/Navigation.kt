/*
 * Navigation effects: opening muscle group selection, or opening the subscription screen with an
 * analytics event string.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

sealed interface Navigation {
    data object OpenMuscleGroupSelection : SideEffect
    data class OpenSubscriptionScreen(val analyticsEvent: String) : SideEffect
}
