/*
 * Run by the dispatcher through an Orbit intent, which supplies the Syntax used to post the
 * navigation side effect.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import org.orbitmvi.orbit.syntax.Syntax

internal class HandlePieChartClickedWhenLocked {
    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        // Locked pie chart opens the subscription screen
        syntax.postSideEffect(Navigation.OpenSubscriptionScreen("S Analytics Muscles Chart"))
    }
}
