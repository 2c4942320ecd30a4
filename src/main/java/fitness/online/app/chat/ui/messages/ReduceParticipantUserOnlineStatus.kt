/*
 * Replaces the view state with what ViewStateReducer.UpdateParticipantOnlineStatus builds from the
 * status; the current state is not read here.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.core.domain.model.chat.ChatUserOnlineStatus
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.reduceParticipantUserOnlineStatus(status: ChatUserOnlineStatus) {
    reduce { ViewStateReducer.UpdateParticipantOnlineStatus(status) }
}
