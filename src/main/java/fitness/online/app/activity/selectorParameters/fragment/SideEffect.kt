/*
 * One-shot events the fragment reacts to: showing an error or leaving this onboarding step.
 */
package fitness.online.app.activity.selectorParameters.fragment

sealed interface SideEffect {
    data class ShowError(val error: Throwable) : SideEffect
    data object Close : SideEffect
}
