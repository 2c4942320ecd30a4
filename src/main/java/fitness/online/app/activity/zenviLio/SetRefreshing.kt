package fitness.online.app.activity.zenviLio

import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Reducer that sets the pull-to-refresh flag of the courses screen.
 */
internal class SetRefreshing(private val isRefreshing: Boolean) : (IntentContext<ViewState>) -> ViewState {
    override fun invoke(context: IntentContext<ViewState>): ViewState = context.state.copy(isRefreshing = isRefreshing)
}
