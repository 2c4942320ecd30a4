package fitness.online.app.chat.ui.channel.sections

import androidx.compose.ui.unit.dp

/**
 * Shared constants for the channel feed sticky date header.
 */
internal object ChannelPostStickyDateHeaderDefaults {
    /**
     * Every user of the header shares this top gap.
     */
    val stickyHeaderPadding = 15.dp
}
