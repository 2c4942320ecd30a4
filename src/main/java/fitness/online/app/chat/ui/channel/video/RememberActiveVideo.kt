/*
 * Works out which channel video post should play from the list's current layout. findActiveVideo
 * pairs each post that has a playable URL and message id with its visible layout item, measures
 * how much of it falls inside the middle third of the viewport and keeps the largest share.
 * rememberActiveVideo re-runs that search whenever the layout or paged items change and publishes
 * the result once it has held for 120 ms.
 */
package fitness.online.app.chat.ui.channel.video

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import kotlinx.coroutines.flow.debounce

private data class VideoCandidate(
    val messageId: String,
    val videoUrl: String,
    val topY: Int,
    val bottomY: Int,
    val visibleFraction: Float,
)

// Picks the video post that covers the largest part of the middle third of the viewport.
private fun findActiveVideo(
    listState: LazyListState,
    posts: LazyPagingItems<ChannelPostListItemUi>,
): ActiveChannelVideo? {
    val viewportHeight = listState.layoutInfo.viewportSize.height

    /**
     * A viewport that has no height yet selects nothing.
     */
    if (viewportHeight <= 0) {
        return null
    }

    val viewportTop = viewportHeight / 3
    val viewportBottom = viewportHeight * 2 / 3

    return posts.itemSnapshotList.items
        .mapIndexedNotNull { index, post ->
            val videoUrl = post.playableVideoUrl()
                ?: return@mapIndexedNotNull null

            // The lazy list position of a post is taken as its snapshot index plus one.
            val layoutIndex = index + 1
            val itemInfo = listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index == layoutIndex }
                ?: return@mapIndexedNotNull null

            val itemTop = itemInfo.offset
            val itemBottom = itemInfo.offset + itemInfo.size
            val visibleTop = maxOf(itemTop, viewportTop)
            val visibleBottom = minOf(itemBottom, viewportBottom)
            // With a 1200 px viewport the band is 400..800; an item at offset 300 with size 300
            // covers 400..600, giving 200 px and a fraction of 200/1200 ≈ 0.17.
            val visibleHeight = visibleBottom - visibleTop

            if (visibleHeight <= 0) {
                return@mapIndexedNotNull null
            }

            VideoCandidate(
                messageId = post.messageId ?: return@mapIndexedNotNull null,
                videoUrl = videoUrl,
                topY = itemTop,
                bottomY = itemBottom,
                visibleFraction = visibleHeight.toFloat() / viewportHeight.toFloat(),
            )
        }
        .maxByOrNull { it.visibleFraction }
        ?.let { candidate ->
            ActiveChannelVideo(
                messageId = candidate.messageId,
                videoUrl = candidate.videoUrl,
            )
        }
}

@Composable
internal fun rememberActiveVideo(
    listState: LazyListState,
    posts: LazyPagingItems<ChannelPostListItemUi>,
): State<ActiveChannelVideo?> {
    return produceState<ActiveChannelVideo?>(
        initialValue = null,
        key1 = listState,
        key2 = posts,
    ) {
        // snapshotFlow repeats the search when any state it read changes, and debounce waits for
        // 120 ms without change, so the choice does not flicker while scrolling.
        snapshotFlow { findActiveVideo(listState, posts) }
            .debounce(120)
            .collect { activeVideo ->
                value = activeVideo
            }
    }
}
