/*
 * Flags choosing which chat-list menu options appear; complaint and delete default to shown, both
 * write-permission toggles to hidden.
 */
package fitness.online.app.chat.ui.chatlist.model

data class ChatListMenuSettings(
    val showComplainOption: Boolean = true,
    val showAllowWriteMessages: Boolean = false,
    val showDisallowWriteMessages: Boolean = false,
    val showDeleteOption: Boolean = true
)
