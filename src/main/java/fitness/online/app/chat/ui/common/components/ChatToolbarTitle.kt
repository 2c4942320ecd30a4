package fitness.online.app.chat.ui.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fitness.online.app.R
import fitness.online.app.uiKit.theme.SolmeFenDefaults

/**
 * Centered title of a chat screen's toolbar. While the chat server is not connected
 * ([hasChatConnection] false) the title gives way to a small spinner and a "connecting" label,
 * as the chat list and channel screens pass their connection state here.
 */
@Composable
fun ChatToolbarTitle(
    text: String,
    hasChatConnection: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!hasChatConnection) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = SolmeFenDefaults.colors.textPrimaryChangeable,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = if (hasChatConnection) text else stringResource(R.string.chat_connecting),
            color = SolmeFenDefaults.colors.textPrimaryChangeable,
            style = SolmeFenDefaults.typography.h3Bold,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
