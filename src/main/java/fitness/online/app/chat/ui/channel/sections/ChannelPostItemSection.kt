/*
 * Renders one channel post: a card holding the post's media and text, then an optional centered
 * action button below it. ChannelPostMediaContent picks the media section by type, and the time
 * label comes from the message's creation time. The caller keeps the gallery page and video
 * playback state and passes them in. When media, body text or action button is null, that part is
 * not drawn.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fitness.online.app.chat.ui.channel.model.ChannelPostActionButtonUi
import fitness.online.app.chat.ui.channel.model.ChannelPostBodyTextUi
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaContentUi
import fitness.online.app.chat.ui.channel.model.ChannelPostUi
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.util.DateUtils
import java.util.Date

/**
 * The defaults start a gallery on page 0, ignore page changes, and hide video controls with no
 * playback controller.
 */
@Composable
internal fun ChannelPostItemSection(
    modifier: Modifier = Modifier,
    post: ChannelPostUi,
    onActionClick: (String) -> Unit,
    mediaPosition: Int = 0,
    onMediaClick: (Int) -> Unit = {},
    showVideoControls: Boolean = false,
    playbackController: ChannelVideoPlaybackController? = null,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = SolmeFenDefaults.shapes.cardShape,
            colors = CardDefaults.cardColors(containerColor = SolmeFenDefaults.colors.bgChangeableLayer),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            ChannelPostMediaContent(
                ui = post.mediaContent,
                mediaPosition = mediaPosition,
                onMediaClick = onMediaClick,
                showVideoControls = showVideoControls,
                playbackController = playbackController,
            )
            // The creation time is turned into epoch milliseconds to build the java.util.Date that
            // DateUtils.formatTime receives here.
            ChannelPostTextBlock(
                bodyTextUi = post.bodyTextUi,
                text = DateUtils.formatTime(Date(post.chatMessage.createTime.toEpochMilli())),
            )
        }
        // This call sits outside the Card, so the button appears under the card's background
        // rather than inside it.
        ChannelPostActionButton(
            action = post.actionButton,
            onClick = onActionClick,
        )
    }
}

@Composable
fun ColumnScope.ChannelPostActionButton(
    action: ChannelPostActionButtonUi?,
    onClick: (String) -> Unit,
) {
    val actionButton = action ?: return
    // The click lambda is remembered against the button and the callback, so the section gets the
    // same instance until either changes; the lambda forwards the button's url, not its title.
    ChannelPostActionButtonSection(
        title = actionButton.title,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 2.dp),
        onClick = remember(actionButton, onClick) {
            { onClick(actionButton.url) }
        },
    )
}

@Composable
fun ChannelPostMediaContent(
    ui: ChannelPostMediaContentUi?,
    mediaPosition: Int,
    onMediaClick: (Int) -> Unit,
    showVideoControls: Boolean,
    playbackController: ChannelVideoPlaybackController?,
) {
    // Only a single video or an image gallery draws anything. mediaPosition is used only as the
    // gallery's first page, and later page changes come back through onMediaClick.
    when (ui) {
        is ChannelPostMediaContentUi.SingleVideo -> ChannelPostVideoSection(
            media = ui.video,
            isVisible = showVideoControls,
            playbackController = playbackController,
        )
        is ChannelPostMediaContentUi.ImageGallery -> ChannelPostMediaGallerySection(
            images = ui.images,
            initialPage = mediaPosition,
            onPageChanged = onMediaClick,
        )
        null -> Unit
    }
}

@Composable
private fun ChannelPostTextBlock(
    bodyTextUi: ChannelPostBodyTextUi?,
    text: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.padding(start = 14.dp, top = 14.dp, end = 14.dp, bottom = 5.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Without body text, the Box holds only the time label.
        if (bodyTextUi != null) {
            // Box children overlap, so the 14dp bottom padding leaves room under the body for the
            // time label, which is aligned to the bottom end.
            ChannelPostLegacyMarkdownTextSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 14.dp),
                bodyTextUi = bodyTextUi,
                style = SolmeFenDefaults.typography.b4Regular,
                color = SolmeFenDefaults.colors.textPrimaryChangeable,
            )
        }
        Text(
            text = text,
            modifier = Modifier.align(Alignment.BottomEnd),
            color = SolmeFenDefaults.colors.textPrimaryChangeable,
            style = SolmeFenDefaults.typography.b5Regular,
        )
    }
}
