/*
 * Renders one channel post as a column, top-arranged and start-aligned, with the post's media
 * section above its body text, whose header is the post's creation time of day. All inputs arrive
 * through the constructor, and Content reads them during composition.
 */
package app.compose.lambdas

import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import fitness.online.app.chat.ui.channel.model.ChannelPostUi
import fitness.online.app.chat.ui.channel.sections.channelPostMediaContent
import fitness.online.app.chat.ui.channel.sections.channelPostTextBlock
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.uiKit.utils.extensions.formatter.LocalTimeFormatter

import java.time.ZoneId

class ChannelPostCardContent(
    private val post: ChannelPostUi,
    private val mediaPosition: Int,
    private val onMediaClick: ((Uri?) -> Unit)?,
    private val showVideoControls: Boolean,
    private val playbackController: ChannelVideoPlaybackController,
) {
    @Composable
    fun Content(scope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            channelPostMediaContent(
                mediaContent = post.mediaContent,
                mediaPosition = mediaPosition,
                onMediaClick = onMediaClick,
                showVideoControls = showVideoControls,
                playbackController = playbackController,
            )
            val timeFormatter = LocalTimeFormatter.current
            val zoneId = ZoneId.systemDefault()
            // The string is cached across recompositions and rebuilt only when the creation time,
            // the formatter from the composition local or the system zone changes; toLocalTime
            // drops the date part, so only the time of day is formatted.
            val timeText = remember(post.chatMessage.createTime, timeFormatter, zoneId) {
                val localTime = post.chatMessage.createTime
                    .atZone(zoneId)
                    .toLocalTime()
                timeFormatter.formatTime(localTime)
            }
            // The formatted time becomes the block's header, and headerColor is passed as null.
            channelPostTextBlock(
                channelPostTextUi = post.bodyTextUi,
                headerText = timeText,
                headerColor = null,
            )
        }
    }
}
