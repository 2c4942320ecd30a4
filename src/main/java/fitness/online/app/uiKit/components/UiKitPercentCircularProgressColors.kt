/*
 * Holds two colors, primary and track, as one internal value.
 */
package fitness.online.app.uiKit.components

import androidx.compose.ui.graphics.Color

internal data class UiKitPercentCircularProgressColors(
    val primary: Color,
    val track: Color,
)
