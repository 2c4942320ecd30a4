/*
 * Draws a floating date label over a paged channel post list and works out where it sits and when
 * it shows. rememberChannelPostStickyDateHeaderState reads the list layout and finds the
 * DateHeader that owns the topmost visible row. It also works out how far a following header
 * pushes that label up, and whether the real header is still in place.
 * rememberChannelPostStickyDateHeaderVisibility combines that state with a scrolling flag into a
 * show/hide flag. ChannelPostStickyDateHeaderSection then draws the label at the computed offset.
 * The caller feeds the state from the first function into the other two.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.paging.compose.LazyPagingItems
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
fun ChannelPostStickyDateHeaderSection(
    modifier: Modifier = Modifier,
    state: ChannelPostStickyDateHeaderState?,
    visible: Boolean
) {
    state ?: return
    // A non-null index means a real list header is in view, either in place or pushing, so the
    // label is drawn directly with no fade. A null index means the floating label fades in and out
    // with visible.
    when (state.visibleListHeaderIndex) {
        null -> AnimatedVisibility(
            visible = visible,
            modifier = modifier.offset { IntOffset(0, state.offsetY) },
            enter = fadeIn(tween(250)),
            exit = fadeOut(tween(250))
        ) {
            ChannelPostDateHeaderSection(
                Modifier.padding(top = ChannelPostStickyDateHeaderDefaults.stickyHeaderPadding),
                state.header.createdAt
            )
        }
        else -> {
            ChannelPostDateHeaderSection(
                modifier
                    .offset { IntOffset(0, state.offsetY) }
                    .padding(top = ChannelPostStickyDateHeaderDefaults.stickyHeaderPadding),
                state.header.createdAt
            )
        }
    }
}

@Composable
fun rememberChannelPostStickyDateHeaderState(
    posts: LazyPagingItems<ChannelPostListItemUi>,
    listState: LazyListState
): ChannelPostStickyDateHeaderState? {
    val density = LocalDensity.current
    val padding = ChannelPostStickyDateHeaderDefaults.stickyHeaderPadding
    // Distance from the top at which the next header starts pushing the sticky one
    val pushThresholdPx = with(density) { (ChannelPostDateHeaderDefaults.labelHeight + padding).toPx() }.roundToInt()
    val paddingPx = with(density) { padding.toPx() }.roundToInt()
    // derivedStateOf re-runs only when the layoutInfo or itemCount it reads changes, and the
    // remember keys rebuild it when the inputs or the pixel sizes change.
    val headerState by remember(posts, listState, pushThresholdPx, paddingPx) {
        derivedStateOf<ChannelPostStickyDateHeaderState?> {
            val layoutInfo = listState.layoutInfo
            val itemCount = posts.itemCount
            val firstVisible = layoutInfo.visibleItemsInfo.firstOrNull()
            // The layout info can briefly report indices past the paged item count, so such
            // indices are rejected before any peek call uses them.
            if (firstVisible == null || firstVisible.index >= itemCount) {
                return@derivedStateOf null
            }
            // Header of the section the topmost visible item belongs to
            val headerIndex = (firstVisible.index downTo 0).firstOrNull {
                posts.peek(it) is ChannelPostListItemUi.DateHeader
            } ?: return@derivedStateOf null
            val header = posts.peek(headerIndex) as ChannelPostListItemUi.DateHeader

            // Only headers already laid out on screen can push the label, so the search scans
            // visibleItemsInfo rather than the whole list.
            val nextHeader = layoutInfo.visibleItemsInfo.firstOrNull {
                it.index > headerIndex && it.index < itemCount &&
                    posts.peek(it.index) is ChannelPostListItemUi.DateHeader
            }
            if (nextHeader != null) {
                val nextHeaderTop = nextHeader.offset - layoutInfo.viewportStartOffset
                // Example: with a threshold of 40px and the next header at 25px, offsetY is 25 -
                // 40 = -15, so the label slides up 15px. The pushing header's index is passed so
                // the label stays shown and unfaded.
                if (nextHeaderTop < pushThresholdPx) {
                    return@derivedStateOf ChannelPostStickyDateHeaderState(
                        header,
                        nextHeaderTop - pushThresholdPx,
                        nextHeader.index
                    )
                }
            }

            val firstVisibleTop = firstVisible.offset - layoutInfo.viewportStartOffset
            // The header counts as in place only when it is the topmost item and has scrolled up
            // by less than the padding. Example: with paddingPx 8, a top of -5 is in place but a
            // top of -9 is not.
            val headerInPlace = firstVisible.index == headerIndex && firstVisibleTop > -paddingPx
            ChannelPostStickyDateHeaderState(header, 0, if (headerInPlace) headerIndex else null)
        }
    }
    return headerState
}

@Composable
fun rememberChannelPostStickyDateHeaderVisibility(
    state: ChannelPostStickyDateHeaderState?,
    isScrolling: Boolean
): Boolean {
    var visible by remember { mutableStateOf(false) }
    // Any change of key cancels a pending delay. If scrolling resumes within the second, the hide
    // is dropped and visible stays true.
    LaunchedEffect(isScrolling, state?.header, state?.visibleListHeaderIndex) {
        if (state == null) {
            visible = false
            return@LaunchedEffect
        }
        if (state.visibleListHeaderIndex != null || isScrolling) {
            visible = true
        } else {
            // Hide the floating header a moment after scrolling stops
            delay(1000L)
            visible = false
        }
    }
    return visible
}
