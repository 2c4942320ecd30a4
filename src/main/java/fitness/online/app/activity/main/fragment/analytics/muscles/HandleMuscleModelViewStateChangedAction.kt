/*
 * Applies a new muscle model view state after a 150 ms pause, writing to model.state directly. The
 * dispatcher runs this inside an Orbit intent.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.syntax.Syntax

internal class HandleMuscleModelViewStateChangedAction(
	private val model: MusclesViewModel,
	private val action: Action.MuscleModelViewStateChanged
) {
	suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
		// Waits briefly before applying the new view state
		delay(150)
		model.state.update {
			it.copy(
				muscleModelState = action.state
			)
		}
	}
}
