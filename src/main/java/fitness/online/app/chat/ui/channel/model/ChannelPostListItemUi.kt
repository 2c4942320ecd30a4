/*
 * Rows of the paged channel list: either a post or a day's date header.
 */
package fitness.online.app.chat.ui.channel.model

import java.time.Instant

sealed interface ChannelPostListItemUi {
    data class Post(val post: ChannelPostUi) : ChannelPostListItemUi
    data class DateHeader(val createdAt: Instant) : ChannelPostListItemUi
}
