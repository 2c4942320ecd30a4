/*
 * Draws a rounded pill that shows the time left on a video, in minutes and seconds taken from
 * ChannelVideoCountdownFormatter.TimeLeft. Two stacked texts share one style, so the pill keeps a
 * fixed width while the count changes.
 */
package fitness.online.app.chat.ui.channel.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fitness.online.app.R
import fitness.online.app.uiKit.theme.SolmeFenDefaults

@Composable
internal fun ChannelVideoCountdownPill(
    timeLeft: ChannelVideoCountdownFormatter.TimeLeft,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background, so the fill follows the chip shape, and the padding added
    // after it sits inside the filled area.
    Box(
        modifier = modifier
            .clip(SolmeFenDefaults.shapes.chipShape)
            .background(SolmeFenDefaults.colors.bgChangeableMenu)
            .padding(
                horizontal = 10.dp,
                vertical = 3.dp,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Invisible text reserves the width of the widest label.
        Text(
            modifier = Modifier.alpha(0f),
            text = stringResource(R.string.video_countdown_format, 9, 99),
            style = SolmeFenDefaults.typography.b4Bold,
        )
        // The visible text is centered over the invisible placeholder, and its values come
        // straight from TimeLeft, where the formatter caps minutes at 9 and seconds at 59.
        Text(
            text = stringResource(
                R.string.video_countdown_format,
                timeLeft.minutes,
                timeLeft.seconds,
            ),
            color = SolmeFenDefaults.colors.textPrimaryChangeable,
            style = SolmeFenDefaults.typography.b4Bold,
        )
    }
}
