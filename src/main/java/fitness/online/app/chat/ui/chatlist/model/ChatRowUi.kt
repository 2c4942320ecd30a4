/*
 * Display data for one chat-list row, with the avatar and texts already in UI model form.
 */
package fitness.online.app.chat.ui.chatlist.model

import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUi

/**
 * The type icon and the unread label are nullable, so a row may carry neither.
 */
data class ChatRowUi(
    val chatId: Long,
    val userId: Long,
    val avatar: ImageUi,
    val name: TextUi,
    val typeIconRes: Int?,
    val isSystemUser: Boolean,
    val message: TextUi,
    val isMessageError: Boolean,
    val time: TextUi,
    val unreadCountLabel: TextUi?,
)
