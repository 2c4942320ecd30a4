package fitness.online.app.chat.ui.channel.sections

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.core.extensions.orZero

/**
 * The rows of the channel feed: posts and their date headers, keyed by message id and date.
 *
 * The header at [stickyDateHeaderVisibleIndex] is drawn as an empty placeholder of the same
 * height, because the sticky header is drawn over it at that moment. A post's gallery page is kept
 * in [videoProgressPercentByMessageId] by message id, so it survives the row leaving the screen;
 * only the post whose video [videoPlaybackController] plays shows the player.
 */
internal fun LazyListScope.channelPostItems(
    items: LazyPagingItems<ChannelPostListItemUi>,
    stickyDateHeaderVisibleIndex: Int?,
    videoProgressPercentByMessageId: MutableMap<String, Int>,
    videoPlaybackController: ChannelVideoPlaybackController,
    onActionUrlClick: (String) -> Unit,
) {
    items(
        count = items.itemCount,
        key = items.itemKey { item ->
            when (item) {
                is ChannelPostListItemUi.Post -> item.post.chatMessage.id
                is ChannelPostListItemUi.DateHeader -> "date_header_${item.createdAt.toEpochMilli()}"
            }
        },
        contentType = items.itemContentType { item ->
            when (item) {
                is ChannelPostListItemUi.Post -> "post"
                is ChannelPostListItemUi.DateHeader -> "date_header"
            }
        },
    ) { index ->
        // A slot that is not loaded yet is null and draws nothing.
        when (val item = items[index]) {
            is ChannelPostListItemUi.DateHeader -> {
                if (index != stickyDateHeaderVisibleIndex) {
                    ChannelPostDateHeaderSection(createdAt = item.createdAt)
                } else {
                    ChannelPostDateHeaderPlaceholder()
                }
            }

            is ChannelPostListItemUi.Post -> {
                val messageId = item.post.chatMessage.id
                ChannelPostItemSection(
                    modifier = Modifier.animateItem(
                        fadeInSpec = tween(durationMillis = 300),
                    ),
                    post = item.post,
                    onActionClick = onActionUrlClick,
                    mediaPosition = videoProgressPercentByMessageId[messageId].orZero(),
                    onMediaClick = remember(videoProgressPercentByMessageId, messageId) {
                        { page: Int -> videoProgressPercentByMessageId[messageId] = page }
                    },
                    showVideoControls = videoPlaybackController.activeMessageId == messageId,
                    playbackController = videoPlaybackController,
                )
            }

            null -> Unit
        }
    }
}
