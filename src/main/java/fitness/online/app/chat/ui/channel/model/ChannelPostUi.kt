package fitness.online.app.chat.ui.channel.model

import fitness.online.app.core.domain.model.chat.ChatMessage

/**
 * Channel post item.
 */
data class ChannelPostUi(
    val chatMessage: ChatMessage,
    val bodyTextUi: ChannelPostBodyTextUi?,
    val actionButton: ChannelPostActionButtonUi?,
    val mediaContent: ChannelPostMediaContentUi?,
)
