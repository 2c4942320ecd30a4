/*
 * Toolbar display data: a title and one of the avatar variants.
 */
package fitness.online.app.chat.ui.channel

import fitness.online.app.core.commonUiModels.TextUi

data class ChannelToolbarUi(
    val title: TextUi,
    val avatar: ChannelToolbarAvatarUi,
)
