package fitness.online.app.chat.ui.channel.sections

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Content of the sticky date header shown inside AnimatedVisibility.
internal fun ChannelPostStickyDateHeaderContent(
    state: ChannelPostStickyDateHeaderState,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    ChannelPostDateHeaderSection(
        modifier = Modifier.padding(top = ChannelPostStickyDateHeaderDefaults.stickyHeaderPadding),
        createdAt = state.header.createdAt,
    )
}
