package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fitness.online.app.R
import fitness.online.app.chat.ui.common.components.ChatToolbarTitle

/**
 * Title of the chat list toolbar: "Messages", or the connecting spinner while [showTitle] is false
 * (the chat server is not connected).
 */
@Composable
internal fun ChatListToolbarContent(
    showTitle: Boolean,
    modifier: Modifier = Modifier,
) {
    ChatToolbarTitle(
        text = stringResource(R.string.messages),
        hasChatConnection = showTitle,
        modifier = modifier,
    )
}
