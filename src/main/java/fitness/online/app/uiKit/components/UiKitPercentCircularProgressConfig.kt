/*
 * Settings for a percent circular progress: size, stroke width, optional text style and animation,
 * plus color and text choices.
 */
package fitness.online.app.uiKit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class UiKitPercentCircularProgressConfig(
    val size: Dp,
    val strokeWidth: Dp,
    val textStyle: TextStyle?,
    val animation: Animation?,
    val colors: Colors,
    val text: Text,
) {
    data class Animation(
        val startDelayMs: Long,
        val durationMs: Int,
    ) {
        companion object
    }

    /**
     * Dynamic holds no colors; in Custom, track may be null.
     */
    sealed interface Colors {
        data object Dynamic : Colors
        data class Custom(
            val primary: Color,
            val track: Color?,
        ) : Colors
    }

    /**
     * Custom carries its own string; PercentTemplate carries none.
     */
    sealed interface Text {
        data object PercentTemplate : Text
        data class Custom(val value: String) : Text
    }

    /**
     * Defaults that the constructor does not apply by itself.
     */
    companion object {
        val DEFAULT_SIZE: Dp = 50.dp
        val DEFAULT_STROKE_WIDTH: Dp = 2.5.dp
    }
}
