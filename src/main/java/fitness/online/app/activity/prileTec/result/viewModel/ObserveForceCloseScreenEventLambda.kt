/*
 * Waits for a close-screen event for the selected workout, marks the view state as force-closed,
 * then removes that workout in a sub-intent.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import org.orbitmvi.orbit.syntax.Syntax

class ObserveForceCloseScreenEventLambda(private val viewModel: PrileTecViewModel) {

    suspend operator fun invoke(
        syntax: Syntax<ViewState, SideEffect>,
    ) {
        // The UUID is read once, when waiting starts.
        viewModel.closeScreenObserver.awaitCloseScreenEvent(viewModel.selectedWorkoutUuid)

        syntax.reduce {
            state.copy(isForceCloseScreen = true)
        }

        // Runs after the reduce, so the view already sees isForceCloseScreen.
        viewModel.subIntent { RemoveCurrentWorkout(viewModel, 600L)(this) }
    }
}
