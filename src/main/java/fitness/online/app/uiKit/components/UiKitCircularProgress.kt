/*
 * Draws a Material3 circular spinner whose indicator and track colours come from a dark or light
 * style, which by default follows the system dark theme setting. Two wrappers reuse it with
 * default style and size. One centres it across the available width. The other lays it over a
 * dimmed full-size layer that blocks taps on the content beneath.
 */
package fitness.online.app.uiKit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import fitness.online.app.uiKit.theme.SolmeFenDefaults

@Composable
@JvmName("UiKitCircularProgress_6a0pyJM")
fun UiKitCircularProgress(
    modifier: Modifier = Modifier,
    circularProgressStyle: UiKitCircularProgressStyle =
        if (isSystemInDarkTheme()) UiKitCircularProgressStyle.DARK else UiKitCircularProgressStyle.LIGHT,
    size: Dp = UiKitProgressDefaults.DefaultSize
) {
    // Each style maps to its own indicator and track colour pair from the theme.
    val colors = when (circularProgressStyle) {
        UiKitCircularProgressStyle.DARK -> UiKitCircularProgressIndicatorColors(
            indicatorColor = SolmeFenDefaults.colors.progressIndicatorDark,
            trackColor = SolmeFenDefaults.colors.progressTrackDark
        )

        UiKitCircularProgressStyle.LIGHT -> UiKitCircularProgressIndicatorColors(
            indicatorColor = SolmeFenDefaults.colors.progressIndicatorLight,
            trackColor = SolmeFenDefaults.colors.progressTrackLight
        )
    }

    // The size is applied to both width and height of the spinner.
    CircularProgressIndicator(
        modifier = modifier.size(size = size),
        color = colors.indicatorColor,
        trackColor = colors.trackColor
    )
}

@Composable
fun UiKitCenteredCircularProgress(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        UiKitCircularProgress()
    }
}

@Composable
fun UiKitProgressOverlay(modifier: Modifier = Modifier) {
    // The 0.6 alpha lets the content below show through dimmed, and the clickable with no
    // indication and an empty onClick consumes taps without a ripple, so nothing underneath
    // receives them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(SolmeFenDefaults.colors.overlayBackground.copy(alpha = 0.6f))
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = {}
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The outer box aligns to the top start, so this full-size inner box is what centres the
        // spinner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            UiKitCircularProgress()
        }
    }
}
