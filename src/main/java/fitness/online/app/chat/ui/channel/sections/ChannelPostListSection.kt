/*
 * Shows a paged channel feed in a reverse-laid-out LazyColumn, where index 0 sits at the bottom
 * edge, with a sticky date header and a floating button that jumps back to that edge.
 * ChannelPostListSection collects the paging flow once and creates the shared list state, progress
 * map and video controller. It then starts helper effects for retries, visible-boundary reporting,
 * auto-scroll and first-load positioning before passing everything to Content. Content stacks the
 * list, header and button in one Box. Video playback follows whatever rememberActiveVideo picks,
 * and only while the lifecycle is at least STARTED.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import fitness.online.app.R
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController
import fitness.online.app.chat.ui.channel.video.rememberActiveVideo
import fitness.online.app.chat.ui.channel.video.rememberChannelVideoPlaybackController
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.uiKit.components.common.UiKitScrollToStartButtonState
import fitness.online.app.uiKit.components.common.UiKitScrollToStartFab
import fitness.online.app.uiKit.components.common.rememberUiKitLazyListScrollToStartButtonState
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun ChannelPostListSection(
    modifier: Modifier = Modifier,
    postPagingFlow: Flow<PagingData<ChannelPostListItemUi>>,
    count: Int,
    onVisibleBoundaryChanged: (ChatMessage) -> Unit,
    onScrollToBottom: () -> Unit,
    onActionUrlClick: (url: String) -> Unit,
) {
    // Collected once here so the effects below and the list all read the same LazyPagingItems
    // instance.
    val items = postPagingFlow.collectAsLazyPagingItems()
    val listState = rememberLazyListState()
    // Progress percent per message id, shared by every video item in the list. It is held with
    // remember, not rememberSaveable, so it is lost when the activity is recreated.
    val videoProgressPercentByMessageId = remember { mutableStateMapOf<String, Int>() }
    val scrollToStartButtonState = rememberUiKitLazyListScrollToStartButtonState(listState)
    // Written only by ScrollToBottomOnNewPosts through onAutoScrollStateChanged; while it is true
    // the scroll-to-bottom button stays hidden.
    val isNormalVideoGroupVisible = remember { mutableStateOf(false) }
    val videoPlaybackController = rememberChannelVideoPlaybackController()
    val activeVideo = rememberActiveVideo(listState = listState, posts = items)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the controller and lifecycle owner, so collection restarts if either changes.
    // repeatOnLifecycle cancels the inner block when the lifecycle drops below STARTED and
    // relaunches it when the lifecycle returns to STARTED.
    LaunchedEffect(videoPlaybackController, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            try {
                // snapshotFlow emits only when the active video actually changes, so requestPlay
                // is not re-sent for the same video on every recomposition.
                snapshotFlow { activeVideo.value }
                    .collect { video ->
                        if (video != null) {
                            videoPlaybackController.requestPlay(
                                video = video,
                            )
                        } else {
                            // Clearing takes three steps: reset the player, then drop both the
                            // active video and the active message id, so items stop treating any
                            // message as playing.
                            videoPlaybackController.reset()
                            videoPlaybackController.activeVideo = null
                            videoPlaybackController.activeMessageIdState.value = null
                        }
                    }
            } finally {
                // Runs whenever the collection ends, whether on stop or on leaving composition, so
                // controller state is cleared even when no null video was ever emitted.
                videoPlaybackController.reset()
                videoPlaybackController.activeVideo = null
                videoPlaybackController.activeMessageIdState.value = null
            }
        }
    }

    // count is passed as the retry signal.
    RetryPagingOnTrigger(
        posts = items,
        retrySignal = count,
    )

    TrackVisibleBoundary(
        posts = items,
        listState = listState,
        onVisibleBoundaryChanged = onVisibleBoundaryChanged,
    )

    ScrollToBottomOnNewPosts(
        posts = items,
        listState = listState,
        scrollButtonState = scrollToStartButtonState,
        onAutoScrollStateChanged = { isNormalVideoGroupVisible.value = it },
        onScrollToBottom = onScrollToBottom,
    )

    ScrollToNewestPostStartOnFirstLoad(
        posts = items,
        listState = listState,
    )

    // isNormalVideoGroupVisible.value is read here, so flipping the flag recomposes this function
    // and refreshes the button's visibility.
    Content(
        modifier = modifier,
        items = items,
        listState = listState,
        scrollStartButtonState = scrollToStartButtonState,
        isNormalVideoGroupVisible = isNormalVideoGroupVisible.value,
        videoProgressPercentByMessageId = videoProgressPercentByMessageId,
        videoPlaybackController = videoPlaybackController,
        onScrollToBottom = onScrollToBottom,
        onActionUrlClick = onActionUrlClick,
    )
}

@Composable
fun Content(
    modifier: Modifier,
    items: LazyPagingItems<ChannelPostListItemUi>,
    listState: LazyListState,
    scrollStartButtonState: UiKitScrollToStartButtonState,
    isNormalVideoGroupVisible: Boolean,
    videoProgressPercentByMessageId: MutableMap<String, Int>,
    videoPlaybackController: ChannelVideoPlaybackController,
    onScrollToBottom: () -> Unit,
    onActionUrlClick: (String) -> Unit,
) {
    // May be null, which is why the visible header index is read with a safe call further down.
    val stickyDateHeaderState = rememberChannelPostStickyDateHeaderState(
        posts = items,
        listState = listState,
    )
    // Visibility depends on both the header state and whether a scroll is in progress, so the
    // header can react to scrolling.
    val isStickyDateHeaderVisible = rememberChannelPostStickyDateHeaderVisibility(
        state = stickyDateHeaderState,
        isScrolling = listState.isScrollInProgress,
    )

    // Children are drawn in declaration order, so the header and button sit above the list.
    // clipToBounds keeps the overlays from drawing outside the Box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clipToBounds(),
    ) {
        ChannelPostsLazyColumn(
            items = items,
            listState = listState,
            stickyDateHeaderVisibleIndex = stickyDateHeaderState?.visibleListHeaderIndex,
            videoProgressPercentByMessageId = videoProgressPercentByMessageId,
            videoPlaybackController = videoPlaybackController,
            onActionUrlClick = onActionUrlClick,
        )
        ChannelPostStickyDateHeaderSection(
            modifier = Modifier
                .align(Alignment.TopCenter),
            state = stickyDateHeaderState,
            visible = isStickyDateHeaderVisible,
        )
        ScrollToBottomFab(
            listState = listState,
            scrollStartButtonState = scrollStartButtonState,
            isNormalVideoGroupVisible = isNormalVideoGroupVisible,
            onScrollToBottom = onScrollToBottom,
        )
    }
}

@Composable
fun BoxScope.ScrollToBottomFab(
    listState: LazyListState,
    scrollStartButtonState: UiKitScrollToStartButtonState,
    isNormalVideoGroupVisible: Boolean,
    onScrollToBottom: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The button shows only when the shared button state is ScrollSameDirection and no auto-scroll
    // is in progress. If either condition is false, it is hidden.
    val isVisible = scrollStartButtonState == UiKitScrollToStartButtonState.ScrollSameDirection &&
            !isNormalVideoGroupVisible

    UiKitScrollToStartFab(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(16.dp),
        visible = isVisible,
        iconRes = R.drawable.ic_arrow_down_16,
        onClick = remember(
            scope,
            listState,
            onScrollToBottom,
        ) {
            {
                // scrollToItem suspends, so the call runs in the composition scope.
                // onScrollToBottom fires only after the jump has finished.
                scope.launch {
                    // With reverseLayout, index 0 at offset 0 is the bottom edge of the list,
                    // which is why this counts as scrolling to the bottom.
                    listState.scrollToItem(
                        index = 0,
                        scrollOffset = 0,
                    )

                    onScrollToBottom()
                }
            }
        },
    )
}

@Composable
fun ChannelPostsLazyColumn(
    items: LazyPagingItems<ChannelPostListItemUi>,
    listState: LazyListState,
    stickyDateHeaderVisibleIndex: Int?,
    videoProgressPercentByMessageId: MutableMap<String, Int>,
    videoPlaybackController: ChannelVideoPlaybackController,
    onActionUrlClick: (String) -> Unit,
) {
    // reverseLayout makes index 0 render at the bottom and scroll offset 0 mean the bottom edge.
    // Every index-based scroll in this file depends on that. The 16.dp spacing separates
    // consecutive posts.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            start = SolmeFenDefaults.dimens.contentHorizontalPadding,
            top = SolmeFenDefaults.dimens.contentTopPadding,
            end = SolmeFenDefaults.dimens.contentHorizontalPadding,
            bottom = 24.dp,
        ),
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        state = listState,
    ) {
        // The sticky header's list index is passed down along with the shared progress map and
        // controller, so each rendered post reads the same playback and progress state.
        this.channelPostItems(
            items = items,
            stickyDateHeaderVisibleIndex = stickyDateHeaderVisibleIndex,
            videoProgressPercentByMessageId = videoProgressPercentByMessageId,
            videoPlaybackController = videoPlaybackController,
            onActionUrlClick = onActionUrlClick,
        )
    }
}
