package fitness.online.app.chat.ui.channel.video

import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaContentUi

/**
 * The URL of the video a feed row can play: only a post whose media is a single video has one;
 * image posts, text posts and date headers give null.
 */
internal fun ChannelPostListItemUi.playableVideoUrl(): String? {
    val post = this as? ChannelPostListItemUi.Post ?: return null
    val video = post.post.mediaContent as? ChannelPostMediaContentUi.SingleVideo ?: return null
    return video.video.videoUrl
}

/**
 * Id of the message behind a post row; date headers have none.
 */
internal val ChannelPostListItemUi.messageId: String?
    get() = (this as? ChannelPostListItemUi.Post)?.post?.chatMessage?.id
