/*
 * Read-only snapshot of the chat list screen: chat rows, quick-navigation circles, loading and
 * connection flags, and an optional options menu.
 */
package fitness.online.app.chat.ui.chatlist

import fitness.online.app.chat.ui.chatlist.model.ChatOptionsMenuUi
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi

/**
 * The defaults describe an empty, unloaded screen with no options menu.
 */
data class ViewState(
    val chats: List<ChatRowUi> = emptyList(),
    val circles: List<QuickNavCircleUi> = emptyList(),
    val isChatsLoaded: Boolean = false,
    val optionsMenu: ChatOptionsMenuUi? = null,
    val hasChatConnection: Boolean = false,
    val avatarReloadToken: Int = 0,
)
