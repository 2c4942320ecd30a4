/*
 * Holds which header the sticky label shows, its vertical pixel shift, and any on-screen
 * list-header index.
 */
package fitness.online.app.chat.ui.channel.sections

import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi

data class ChannelPostStickyDateHeaderState(
    val header: ChannelPostListItemUi.DateHeader,
    val offsetY: Int,
    val visibleListHeaderIndex: Int?,
)
