/*
 * Shows a Player's video inside Compose through a PlayerView without controls that crops to fill
 * its bounds.
 */
package fitness.online.app.chat.ui.channel.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun VideoSurface(
    player: Player?,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // Keeps the last frame on screen when the player is swapped or cleared instead of
                // going blank.
                setKeepContentOnPlayerReset(true)
            }
        },
        modifier = modifier,
        onReset = { view ->
            view.player = null
        },
        update = { view ->
            view.player = player
        },
        onRelease = { view ->
            view.player = null
        },
    )
}
