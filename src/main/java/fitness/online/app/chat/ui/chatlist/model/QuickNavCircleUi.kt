/*
 * Display data for one quick-navigation circle: an id, an avatar, a title and an unread-dot flag.
 */
package fitness.online.app.chat.ui.chatlist.model

import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.core.commonUiModels.TextUi

data class QuickNavCircleUi(
    val id: Long,
    val avatar: ImageUi,
    val title: TextUi,
    val showUnreadDot: Boolean,
)
