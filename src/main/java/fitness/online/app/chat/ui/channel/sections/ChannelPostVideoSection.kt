/*
 * Renders a channel post video in a full-width box whose height follows the media ratio, with a
 * lower bound on that ratio. Player, loading and countdown values from the controller are read
 * only while isVisible is true, so an off-screen post gets neither surface nor countdown. Inside
 * the box the layers stack in order: the video surface, then the poster image, then a countdown
 * pill in the top-start corner.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaUi
import fitness.online.app.chat.ui.channel.video.ChannelVideoCountdownFormatter
import fitness.online.app.chat.ui.channel.video.ChannelVideoCountdownPill
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.chat.ui.channel.video.VideoSurface
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.uiKit.components.image.UiKitImage
import fitness.online.app.uiKit.components.image.UiKitImageOptions

@Composable
fun ChannelPostVideoSection(
    media: ChannelPostMediaUi.Video,
    modifier: Modifier = Modifier,
    isVisible: Boolean = false,
    playbackController: ChannelVideoPlaybackController? = null
) {
    // Example: a media ratio of 0.4 is raised to 0.5625, so aspectRatio gets 1 / 0.5625 ≈ 1.78 and
    // the box is 1.78 times as wide as it is tall.
    val displayRatio = media.heightToWidthRatio.coerceAtLeast(0.5625f)

    val player = if (isVisible) playbackController?.player else null
    val showLoading = isVisible && playbackController?.isLoading == true

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f / displayRatio, matchHeightConstraintsFirst = false)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        if (player != null) {
            VideoSurface(player = player, modifier = Modifier.matchParentSize())
        }
        // The poster is declared after the surface, so it draws on top of it and covers the video
        // except while its alpha is 0.
        ChannelVideoPoster(
            imageUrl = media.previewUrl,
            isHidden = showLoading,
            modifier = Modifier.matchParentSize()
        )

        val remainingMs = if (isVisible) playbackController?.remainingMs else null
        if (remainingMs != null) {
            ChannelVideoCountdownOverlay(
                millis = remainingMs,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 14.dp, top = 14.dp)
            )
        }
    }
}

@Composable
fun ChannelVideoCountdownOverlay(
    millis: Long,
    modifier: Modifier
) {
    // remember keeps one formatter instance across recompositions instead of creating one each
    // time the countdown ticks.
    val formatter = remember { ChannelVideoCountdownFormatter() }
    ChannelVideoCountdownPill(
        timeLeft = formatter.timeLeft(millis),
        modifier = modifier
    )
}

@Composable
fun ChannelVideoPoster(
    imageUrl: String,
    isHidden: Boolean,
    modifier: Modifier
) {
    // Alpha 0 hides the image but keeps it in the layout, so the box size and the layer order do
    // not change.
    val alpha = if (isHidden) 0f else 1f
    UiKitImage(
        ImageUi.Url(imageUrl),
        null,
        modifier.alpha(alpha),
        UiKitImageOptions(contentScale = ContentScale.Crop)
    )
}
