/*
 * Opens the subscription screen through a side effect; the dispatcher runs this only when there is
 * no subscription.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import org.orbitmvi.orbit.syntax.Syntax

internal class HandleMuscleGroupPercentagesClicked {
    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        syntax.postSideEffect(Navigation.OpenSubscriptionScreen("S Analytics Muscles Chart List"))
    }
}
