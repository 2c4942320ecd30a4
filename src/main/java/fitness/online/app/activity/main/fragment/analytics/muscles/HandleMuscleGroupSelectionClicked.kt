/*
 * Sends subscribers to muscle group selection and everyone else to the subscription screen, both
 * as Orbit side effects. Subscription is read from the model's current state when the handler
 * runs.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import org.orbitmvi.orbit.syntax.Syntax

internal class HandleMuscleGroupSelectionClicked(
    private val model: MusclesViewModel
) {
    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        if (model.currentState().hasSubscription) {
            syntax.postSideEffect(Navigation.OpenMuscleGroupSelection)
        } else {
            syntax.postSideEffect(Navigation.OpenSubscriptionScreen("S Analytics Muscles Chart Filter"))
        }
    }
}
