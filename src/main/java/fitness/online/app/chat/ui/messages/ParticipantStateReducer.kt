/*
 * Swaps in a new participantState through an Orbit reduce, copying every other view-state field
 * unchanged.
 */
package fitness.online.app.chat.ui.messages

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.reduceParticipant(participant: ParticipantState) {
    reduce {
        state.copy(participantState = participant)
    }
}
