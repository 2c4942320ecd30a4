/*
 * Pairs a channel message id with the video URL it plays.
 */
package fitness.online.app.chat.ui.channel.video

internal data class ActiveChannelVideo(
    val messageId: String,
    val videoUrl: String,
)
