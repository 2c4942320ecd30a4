/*
 * Groups a date header with its list index, item range and first post index.
 */
package fitness.online.app.chat.ui.channel.sections

import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi

private data class DateHeaderGroup(
    val header: ChannelPostListItemUi.DateHeader,
    val headerIndex: Int,
    val itemRange: IntRange,
    val firstPostIndex: Int,
)
