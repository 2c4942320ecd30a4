/*
 * Replaces the current view state with the given state in a single reduce step.
 */
package fitness.online.app.activity.main.fragment.editPost

import org.orbitmvi.orbit.syntax.Syntax

private suspend fun Syntax<ViewState, SideEffect>.updateActions(state: ViewState, vm: EditPostViewModel) {
    reduce { state }
}
