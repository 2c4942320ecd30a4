/*
 * Media block of one post: either an image gallery or exactly one video.
 */
package fitness.online.app.chat.ui.channel.model

sealed interface ChannelPostMediaContentUi {

    data class ImageGallery(val images: List<ChannelPostMediaUi.Image>) : ChannelPostMediaContentUi

    data class SingleVideo(val video: ChannelPostMediaUi.Video) : ChannelPostMediaContentUi
}
