/*
 * A message's creation instant paired with its preformatted display text.
 */
package fitness.online.app.chat.ui.messages.delegate

import java.time.Instant

data class ChatMessageTimeUi(
    val createTime: Instant,
    val createTimeFormatted: String,
)
