/*
 * The events the chat list screen can raise, as a sealed set so that a `when` over them must cover
 * each one. Row, option and abuse events carry the user and chat ids they act on.
 */
package fitness.online.app.chat.ui.chatlist

import fitness.online.app.chat.ui.chatlist.model.ChatOptionUi
import fitness.online.app.util.abuse.AbuseReason

sealed interface Action {
    data object OnFabClick : Action
    data class OnChatRowClick(val userId: Long) : Action
    data class OnChatRowLongClick(val userId: Long, val chatId: Long) : Action
    data class OnChatOptionSelected(val option: ChatOptionUi, val userId: Long, val chatId: Long) : Action
    data class OnAbuseOptionSelected(val userId: Long, val reason: AbuseReason) : Action
    data object OnChatOptionsMenuDismiss : Action
    data class ParticipantForNewChatSelected(val userId: Long) : Action
}
