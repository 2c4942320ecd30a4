/*
 * Compose effects for a paged channel list whose index 0 is the newest end. They retry a failed
 * refresh when a signal arrives, report the first visible post as a reading boundary, and
 * auto-scroll when a new post arrives near the newest end. They also position an unread newest
 * post on first load. The shared scroll helpers jump to index 0 and read item sizes from the
 * layout info. They then compute an offset that lines the first item, plus an adjacent date
 * header, up with the viewport end. Measuring moves the list through scrollToItem, so these
 * helpers must run in a coroutine that owns the list state.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.extensions.orZero
import fitness.online.app.uiKit.components.common.UiKitScrollToStartButtonState
import kotlinx.coroutines.flow.first

@Composable
internal fun RetryPagingOnTrigger(
    posts: LazyPagingItems<ChannelPostListItemUi>,
    retrySignal: Int,
) {
    LaunchedEffect(retrySignal) {
        // Only positive signal values retry, so the initial 0 never does. Each new positive value
        // restarts the effect and retries at most once.
        if (retrySignal <= 0) return@LaunchedEffect
        // Both the source refresh and the remote mediator refresh count as errors. The mediator
        // state is null when the paging source has no mediator.
        val hasErrorState = posts.loadState.refresh is LoadState.Error || posts.loadState.mediator?.refresh is LoadState.Error
        if (!hasErrorState) return@LaunchedEffect
        posts.retry()
    }
}

@Composable
internal fun TrackVisibleBoundary(
    posts: LazyPagingItems<ChannelPostListItemUi>,
    listState: androidx.compose.foundation.lazy.LazyListState,
    onVisibleBoundaryChanged: (ChatMessage) -> Unit,
) {
    // The long-running collector reads the latest callback through this holder, so a new lambda
    // does not restart the effect and reset the de-duplication.
    val currentOnVisibleBoundaryChanged = rememberUpdatedState(onVisibleBoundaryChanged)

    LaunchedEffect(posts, listState) {
        // This is local to one effect run, so after posts or listState change, the first boundary
        // is reported again.
        var lastBoundaryMessageId: String? = null
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect { visibleItems ->
            val boundaryPost =
                visibleItems
                    .asSequence()
                    .mapNotNull { item ->
                        posts[item.index] as? ChannelPostListItemUi.Post
                    }.firstOrNull()
                    ?: return@collect
            // The boundary is the first visible Post in index order, and headers are skipped. For
            // example, with a header at 0, post A at 1 and post B at 2 visible, A is reported; a
            // scroll that still shows A first emits nothing.
            val messageId = boundaryPost.post.chatMessage.id
            if (messageId == lastBoundaryMessageId) return@collect
            lastBoundaryMessageId = messageId
            currentOnVisibleBoundaryChanged.value(boundaryPost.post.chatMessage)
        }
    }
}

@Composable
internal fun ScrollToBottomOnNewPosts(
    posts: LazyPagingItems<ChannelPostListItemUi>,
    listState: androidx.compose.foundation.lazy.LazyListState,
    scrollButtonState: UiKitScrollToStartButtonState,
    onAutoScrollStateChanged: (Boolean) -> Unit,
    onScrollToBottom: () -> Unit,
) {
    val newestPostUi =
        findNewestPost(posts.itemSnapshotList)
    val newestPostId = newestPostUi?.post?.chatMessage?.id
    val currentPostsCount = posts.itemSnapshotList.size
    var lastKnownPostId by remember { mutableStateOf<String?>(null) }
    var lastKnownPostsCount by remember { mutableIntStateOf(0) }
    var isInitialSyncDone by remember { mutableStateOf(false) }

    LaunchedEffect(newestPostId, currentPostsCount) {
        if (!isInitialSyncDone) {
            // While the list stays empty, no baseline is taken. The first non-empty snapshot only
            // records the id and count and never scrolls.
            isInitialSyncDone = newestPostId != null || currentPostsCount > 0
            lastKnownPostId = newestPostId
            lastKnownPostsCount = currentPostsCount
            return@LaunchedEffect
        }

        // For example, going from 20 to 21 items gives 1. A changed newest id counts as a new post
        // only when this delta falls in newItemsDiffRange.
        val appendedCount = currentPostsCount - lastKnownPostsCount
        val hasNewPostAtBottomDelta =
            newestPostId != null &&
                newestPostId != lastKnownPostId &&
                appendedCount in ChannelPostListEffectsDefaults.newItemsDiffRange
        // More than two items past index 0 means the user is away from the newest end, so no
        // auto-scroll happens.
        val isFarFromBottom = listState.firstVisibleItemIndex > 2
        val isUserReadingHistory = scrollButtonState == UiKitScrollToStartButtonState.ScrollSameDirection
        // The baseline is refreshed even when skipping, so the next change is compared with the
        // current list and not with stale counts.
        if (!hasNewPostAtBottomDelta || isFarFromBottom || isUserReadingHistory) {
            lastKnownPostId = newestPostId
            lastKnownPostsCount = currentPostsCount
            return@LaunchedEffect
        }

        // The flag is cleared on every exit path. The catches rethrow, so cancellation from a key
        // change still propagates after the flag is reset.
        onAutoScrollStateChanged(true)
        try {
            scrollToNewestPostStart(
                listState = listState,
                posts = posts,
                animate = true,
            )
        } catch (throwable: Throwable) {
            onAutoScrollStateChanged(false)
            throw throwable
        }
        try {
            // This runs only after the scroll has completed.
            onScrollToBottom()
        } catch (throwable: Throwable) {
            onAutoScrollStateChanged(false)
            throw throwable
        }
        onAutoScrollStateChanged(false)
        // The baseline advances only after a finished scroll. A cancelled run leaves the old
        // baseline for the next comparison.
        lastKnownPostId = newestPostId
        lastKnownPostsCount = currentPostsCount
    }
}

@Composable
internal fun ScrollToNewestPostStartOnFirstLoad(
    posts: LazyPagingItems<ChannelPostListItemUi>,
    listState: androidx.compose.foundation.lazy.LazyListState,
) {
    LaunchedEffect(posts, listState) {
        // A list already moved away from its start, for example after a restored position, is left
        // untouched.
        if (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0) return@LaunchedEffect

        // This suspends until the first Post shows up in the snapshot; leading headers are
        // ignored.
        val newestPost =
            snapshotFlow<ChannelPostListItemUi.Post?> {
                posts.itemSnapshotList.filterIsInstance<ChannelPostListItemUi.Post>().firstOrNull()
            }.first { it != null } ?: return@LaunchedEffect

        // Only an unread newest post is positioned.
        if (newestPost.post.chatMessage.status != ChatMessageStatus.NOT_READ) return@LaunchedEffect

        // This waits until items are laid out and the list still rests at its start.
        snapshotFlow {
            listState.layoutInfo.totalItemsCount > 0 &&
                listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset == 0
        }.first { it }

        // The position is checked again because the user may have scrolled between the flow
        // emitting and this coroutine resuming.
        if (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0) return@LaunchedEffect

        scrollToNewestPostStart(
            listState = listState,
            posts = posts,
            animate = false,
        )
    }
}

private suspend fun scrollToNewestPostStart(
    listState: androidx.compose.foundation.lazy.LazyListState,
    posts: LazyPagingItems<ChannelPostListItemUi>,
    animate: Boolean,
) {
    // The jump to 0 puts the first item into the layout info so it can be measured. The measured
    // offset is then applied, clamped to at least 0.
    if (!animate) {
        listState.scrollToItem(index = 0)
        newestBlockRevealScrollOffset(listState, posts)?.let { offset ->
            listState.scrollToItem(index = 0, scrollOffset = offset.coerceAtLeast(0))
        }
        return
    }

    // The animated path must measure at index 0 too, so it remembers the current position and
    // jumps there to measure. It jumps back and then animates from the original place.
    val previousIndex = listState.firstVisibleItemIndex
    val previousOffset = listState.firstVisibleItemScrollOffset

    // Compute target offset without animation
    listState.scrollToItem(index = 0)
    // This call may itself scroll to index 1 to measure a header; the restore that follows undoes
    // that.
    val targetOffset = newestBlockRevealScrollOffset(listState, posts)

    // Restore position before animation
    listState.scrollToItem(index = previousIndex, scrollOffset = previousOffset)
    // A null offset, meaning item 0 was not laid out, animates to offset 0.
    listState.animateScrollToItem(
        index = 0,
        scrollOffset = targetOffset?.coerceAtLeast(0).orZero(),
    )
}

/**
 * Computes the scroll offset that reveals the first item together with the date header
 * that lies right after it, if there is one.
 *
 * Returned value is meant to be passed as `scrollOffset` to scrollToItem/animateScrollToItem
 * with `index = 0`.
 */
private suspend fun newestBlockRevealScrollOffset(
    state: androidx.compose.foundation.lazy.LazyListState,
    items: LazyPagingItems<ChannelPostListItemUi>,
): Int? {
    // For example, a 300px item, a 40px header, 16px padding and a 1000px viewport end give
    // 300+16+40+16-1000 = -628. Callers clamp that to 0, so the offset is positive only when the
    // block is taller than the viewport.
    val topPaddingPx = state.layoutInfo.beforeContentPadding
    val viewportEndOffset = state.layoutInfo.viewportEndOffset
    // The first item is measured before the header lookup, which may scroll the list to index 1.
    val firstItemVisible = findVisibleItemInfo(state, 0) ?: return null
    val firstItemHeight = firstItemVisible.size
    val secondHeaderHeight = adjacentDateHeaderSize(listState = state, items = items)
    return if (secondHeaderHeight != null) {
        // First item, the adjacent date header and the top padding on both sides.
        firstItemHeight + topPaddingPx + secondHeaderHeight + topPaddingPx - viewportEndOffset
    } else {
        // No adjacent date header: only the first item and the top padding.
        firstItemHeight + topPaddingPx - viewportEndOffset
    }
}

/**
 * Returns the size of the [ChannelPostListItemUi.DateHeader] that lies immediately
 * after the first item, or `null` if there is no such header.
 */
private suspend fun adjacentDateHeaderSize(
    listState: androidx.compose.foundation.lazy.LazyListState,
    items: LazyPagingItems<ChannelPostListItemUi>,
): Int? {
    // peek reads the item without triggering a page load.
    if (items.itemSnapshotList.size <= 1) return null
    if (items.peek(1) !is ChannelPostListItemUi.DateHeader) return null

    val alreadyVisible = findVisibleItemInfo(listState, 1)
    alreadyVisible?.let { return it.size }

    // Header is off-screen; jump to it so it becomes visible, then measure.
    listState.scrollToItem(index = 1, scrollOffset = 0)
    return findVisibleItemInfo(listState, 1)?.size
}

/**
 * Only items currently laid out are found; off-screen indices give null.
 */
fun findVisibleItemInfo(
    state: androidx.compose.foundation.lazy.LazyListState,
    index: Int,
): LazyListItemInfo? = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

/**
 * Items come in snapshot order, so this is the newest Post; null placeholders and non-Post items
 * are skipped.
 */
private fun findNewestPost(items: ItemSnapshotList<ChannelPostListItemUi>): ChannelPostListItemUi.Post? =
    items.firstNotNullOfOrNull { item -> item as? ChannelPostListItemUi.Post }
