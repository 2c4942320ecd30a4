/*
 * Button shown under a channel post: title plus target URL.
 */
package fitness.online.app.chat.ui.channel.model

import fitness.online.app.core.commonUiModels.TextUi

data class ChannelPostActionButtonUi(
    val title: TextUi,
    val url: String
)
