/*
 * Forwards a fragment transition notification to the manager's model view components.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain

private suspend fun MuscleModelViewManager.observeFragmentTransitions(
    value: Boolean,
) {
    modelViewComponents.onFragmentTransition()
}
