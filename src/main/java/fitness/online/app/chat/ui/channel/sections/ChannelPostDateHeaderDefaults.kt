/*
 * Size and shape of the date label above channel posts. Its corner radius reuses the 12 dp
 * padding.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal object ChannelPostDateHeaderDefaults {
    val labelHeight = 24.dp
    val labelHorizontalPadding = 12.dp
    val labelShape = RoundedCornerShape(labelHorizontalPadding)
}
