/*
 * Carries one chat with its display-ready title, avatar, message text, colour and time, and
 * derives the row's flags from them once, when the item is built.
 */
package fitness.online.app.chat.ui.chatlist.delegate

import android.text.Spanned

import fitness.online.app.core.domain.model.chat.Chat
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

import java.time.Instant

internal data class ChatListWithMessageDelegateItem(
    val chat: Chat,
    val chatTitle: String,
    val userType: UserType,
    val userAvatarUrl: String?,
    val messageContent: Spanned,
    val messageTextColor: Int,
    val messageTimestampFormatted: String?,
    val messageCreateTime: Instant?,
    val unreadCount: Long
): AdapterDelegateItem {
    val hasMessageTimestamp = messageTimestampFormatted != null
    /**
     * For example, unreadCount 0 gives hasUnreadCount false and unreadCountFormatted "0", while 3
     * gives true and "3".
     */
    val hasUnreadCount = unreadCount > 0L
    val unreadCountFormatted = unreadCount.toString()

    override val id: Long = chat.chatId
}
