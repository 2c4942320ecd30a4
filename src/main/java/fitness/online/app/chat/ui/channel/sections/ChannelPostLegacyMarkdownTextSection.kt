/*
 * Shows the post body in a platform TextView that is created once, taking its color and font size
 * from the Compose style and the current density.
 */
package fitness.online.app.chat.ui.channel.sections

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import fitness.online.app.chat.ui.channel.model.ChannelPostBodyTextUi

@Composable
internal fun ChannelPostLegacyMarkdownTextSection(
    modifier: Modifier = Modifier,
    bodyTextUi: ChannelPostBodyTextUi,
    style: TextStyle,
    color: Color,
) {
    val density = LocalDensity.current
    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                includeFontPadding = false
            }
        },
        update = remember(bodyTextUi, color, style, density) {
            { textView: TextView ->
                textView.setTextColor(color.toArgb())
                // Only the style's font size is applied. It is converted to pixels with the
                // current density and set as raw px, so the TextView does not scale it again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, with(density) { style.fontSize.toPx() })
                textView.text = bodyTextUi.text
            }
        },
    )
}
