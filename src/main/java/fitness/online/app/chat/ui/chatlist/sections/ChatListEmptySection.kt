/*
 * Shows the chat list's empty state, with a fixed title, subtitle and icon taken from resources.
 */
package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fitness.online.app.R
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.uiKit.components.common.UiKitEmptyState

@Composable
internal fun ChatListEmptySection(modifier: Modifier = Modifier) {
    // fillMaxSize is applied to the caller's modifier, so the message is centred in all the space
    // given to the list.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        UiKitEmptyState(
            title = R.string.empty_chats_title.toTextUi(),
            subtitle = R.string.empty_chats.toTextUi(),
            iconRes = R.drawable.ic_bg_messages
        )
    }
}
