/*
 * One displayable media asset. Both kinds carry an id and a height-to-width ratio, which the
 * mapper clamps to 9:16 through 5:4.
 */
package fitness.online.app.chat.ui.channel.model

sealed interface ChannelPostMediaUi {

    /**
     * Images use their own URL here, and videos use one derived from the video URL.
     */
    val previewUrl: String

    data class Image(
        val id: Long,
        override val previewUrl: String,
        val heightToWidthRatio: Float
    ) : ChannelPostMediaUi

    data class Video(
        val id: Long,
        override val previewUrl: String,
        val heightToWidthRatio: Float,
        val videoUrl: String
    ) : ChannelPostMediaUi
}
