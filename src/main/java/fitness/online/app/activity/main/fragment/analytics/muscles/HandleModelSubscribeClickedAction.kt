/*
 * Posts a side effect that opens the subscription screen, with the muscle-model string argument.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import org.orbitmvi.orbit.syntax.Syntax

internal class HandleModelSubscribeClickedAction {
	suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
		syntax.postSideEffect(Navigation.OpenSubscriptionScreen("S Analytics Muscles Model"))
	}
}
