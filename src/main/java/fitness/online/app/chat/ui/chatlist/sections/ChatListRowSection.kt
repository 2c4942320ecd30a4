/*
 * Lays out a chat list row as a horizontal Row: a 48dp circular avatar, a text column that takes
 * all remaining width, and a right-aligned column holding the time and the optional unread label.
 * Every string is resolved through getString() when the row is composed.
 */
package fitness.online.app.chat.ui.chatlist.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.uiKit.utils.extensions.getString

/**
 * One chat of the list: the avatar, the name, the last message (red when it failed to send), its
 * time and the unread count. A tap opens the chat, a long press its options.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatListRowSection(
    row: ChatRowUi,
    avatarReloadToken: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // combinedClickable is placed before padding, so the padding is part of the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // avatarReloadToken is passed to ChatAvatar unchanged; the size and circle clip are set
        // here.
        ChatAvatar(row.avatar, avatarReloadToken, Modifier.size(48.dp).clip(CircleShape))
        // weight(1f) gives this column the width left over by the avatar and the time column, so
        // long names and messages are cut with an ellipsis instead of pushing the time out of the
        // row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = row.name.getString(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                text = row.message.getString(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = if (row.isMessageError) Color.Red else Color.Gray,
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(text = row.time.getString(), color = Color.Gray)
            // A null label draws nothing, leaving only the time in this column.
            row.unreadCountLabel?.let { Text(text = it.getString()) }
        }
    }
}
